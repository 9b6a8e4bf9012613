package com.zenlanex.mobilenumberlocationinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanex.mobilenumberlocationinfo.callblocker.DatabaseClass;
import com.zenlanex.mobilenumberlocationinfo.telephony.TelecomTelephony;

public class Incomming extends BroadcastReceiver {


    Cursor operatorCursor;
    ImageView image;
    TextView provider_name, location_name;
    String country_code;
    DBAdapters dbAdapter;


    @Override
    public void onReceive(Context context, Intent intent) {

        // Both switches live in the "call_setings" file that SettingsActivity and CallMainActivity
        // write.
        SharedPreferences settings = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        // A call being placed opens the outgoing panel.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            if (settings.getBoolean("out_call_value", true)) {
                context.startActivity(new Intent(context, OutgoingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("_PHONE_NUMBER", intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER)));
            }
            return;
        }
        // The other phone states are left to PhoneStateReciever.
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            return;
        }

        String incomingNumber = intent.getExtras().getString("incoming_number");
        String series = null;

        // For "+919876543210", substring(1, 3) gives "91", the two characters after the leading
        // sign, and substring(3, 7) the series "9876".
        if (incomingNumber != null) {

            try {
                country_code = incomingNumber.substring(1, 3);
                series = incomingNumber.substring(3, 7);
            } catch (Exception e) {
                // numbers too short for the prefixes are ignored
            }
        }

        if (settings.getBoolean("isenabled", false) && isCallBlocked(context, incomingNumber)) {
            new TelecomTelephony(context).endCall();
            return;
        }
        if (!settings.getBoolean("in_call_value", true)) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent, so the root's layout parameters from the XML are
        // not applied.
        View mCallView = inflater.inflate(R.layout.toast_custom_layout1, null);
        image = (ImageView) mCallView.findViewById(R.id.privider_image);
        provider_name = (TextView) mCallView.findViewById(R.id.privider);
        location_name = (TextView) mCallView.findViewById(R.id.location);

        // With no row for the series, the view is shown as it was inflated.
        if (series != null) {
            dbAdapter = new DBAdapters(context);
            dbAdapter.createDatabase();
            dbAdapter.open();
            operatorCursor = dbAdapter.get_details(series, country_code);
            if (operatorCursor.moveToFirst()) {
                OutgoingActivity.showLogo(operatorCursor, image);
                provider_name.setText(operatorCursor.getString(3));
                location_name.setText(operatorCursor.getString(4));
            }
            operatorCursor.close();
        }
        Toast toast = new Toast(context);
        toast.setView(mCallView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * True when the number stands in the block list with its call flag "1".
     */
    private static boolean isCallBlocked(Context context, String number) {
        DatabaseClass DC = new DatabaseClass(context);
        DC.open();
        Cursor c = DC.getData();
        boolean blocked = false;
        while (c.moveToNext()) {
            blocked |= c.getString(0).equals(number) && c.getString(2).equals("1");
        }
        c.close();
        DC.close();
        return blocked;
    }


}
