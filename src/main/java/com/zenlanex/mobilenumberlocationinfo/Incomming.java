package com.zenlanex.mobilenumberlocationinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Incomming extends BroadcastReceiver {


    Cursor f2c;
    ImageView image;
    TextView provider_name, location_name;
    String country_code;
    DBAdapters ad;


    @Override
    public void onReceive(Context context, Intent intent) {

        String incomingNumber = intent.getExtras().getString("incoming_number");

        // For "+919876543210", substring(1, 3) gives "91", the two characters after the leading
        // sign.
        if (incomingNumber != null) {

            try {
                country_code = incomingNumber.substring(1, 3);
                incomingNumber.substring(3, 7);
            } catch (Exception e) {
                // numbers too short for the prefixes are ignored
            }
        }


        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent, so the root's layout parameters from the XML are
        // not applied.
        View mCallView = inflater.inflate(R.layout.toast_custom_layout1, null);
        image = (ImageView) mCallView.findViewById(R.id.privider_image);
        provider_name = (TextView) mCallView.findViewById(R.id.privider);
        location_name = (TextView) mCallView.findViewById(R.id.location);


    }


}
