/*
 * Shows the stored location history as cards in a RecyclerView. The constructor opens DBAdapter
 * and copies every cursor row into parallel lists. onBindViewHolder then fills each card's day and
 * time and its address from those lists by position. Each card's copy icon puts the address
 * currently shown on that card on the clipboard.
 */
package com.zenlanex.mobilenumberlocationinfo.locationhistory;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.zenlanex.mobilenumberlocationinfo.R;

import java.util.ArrayList;

public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.ViewHolder> {



    /**
     * Static so that the static ViewHolder can reach it for the clipboard and toast. It holds the
     * activity of the most recently constructed adapter.
     */
    static Activity activity;
    DBAdapter database;
    Cursor cursor;
    double lat;
    double lng;
    /**
     * These lists run in parallel: index i in each one comes from cursor row i.
     */
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> address = new ArrayList<String>();
    ArrayList<Double> latitude = new ArrayList<Double>();
    ArrayList<Double> longitude = new ArrayList<Double>();
    ArrayList<LatLng> latlngt = new ArrayList<LatLng>();

    public MyDataAdapter(Activity ctxt) {
        super();

        activity = ctxt;
        database = new DBAdapter(ctxt);
        database.openDatabase();
        cursor = database.getAllValues();
        cursor.moveToFirst();
        // The loop moves through the cursor exactly getCount times from the first row, visiting
        // each row once. On an empty table the count is 0, so the body never runs.
        for (int i = 0; i < cursor.getCount(); i++) {

            // The indices follow DBAdapter's column order: 0 is date, 1 is lat, 2 is longitude
            // (light_on) and 3 is address. Each coordinate is read as a string and then parsed.
            lat = Double.parseDouble(cursor.getString(1));
            lng = Double.parseDouble(cursor.getString(2));
            date.add(cursor.getString(0));
            address.add(cursor.getString(3));
            latlngt.add(new LatLng(lat, lng));
            latitude.add(lat);
            longitude.add(lng);
            Log.d("LATLNG", lat + "" + lng);

            cursor.moveToNext();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(
                        R.layout.list_card, parent, false));
    }



    @Override
    public int getItemCount()
    {
        // The cursor's row count equals the size of each list, since the constructor added one
        // entry per row.
        return cursor.getCount();
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int i) {
        // The stored date holds the day, a newline and then the time, so textView1 shows them on
        // two lines.
        vh.text.setText(date.get(i));
        vh.info_textView.setText(address.get(i));

        String lt = String.valueOf(latlngt.get(i));
        String la = String.valueOf(latitude.get(i));
        String lo = String.valueOf(longitude.get(i));

        Log.d("LATITUD", lt);
        cursor.moveToNext();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        TextView info_textView;
        ImageView copy;

        public ViewHolder(View itemView) {
            super(itemView);
            info_textView = (TextView) itemView.findViewById(R.id.textView2);
            text = (TextView) itemView.findViewById(R.id.textView1);
            copy = (ImageView) itemView.findViewById(R.id.ivCopy);
            // Each holder gets one listener when it is created. The listener reads info_textView
            // when clicked, so it copies the address currently bound to that holder.
            copy.setOnClickListener(new CopyClickListener());
        }

        class CopyClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", info_textView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Location Copied", Toast.LENGTH_LONG).show();

            }
        }
    }


}
