package com.zenlanex.mobilenumberlocationinfo.locationhistory;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Started-only service; onBind returns null, so clients cannot bind to it.
 */
public class HistoryService extends Service implements LocationListener {

    Calendar calendar = Calendar.getInstance();
    DBAdapter database;
    Double latitude, longitude;
    AppLocationService appLocationService;

    @Override
    public void onCreate() {
        super.onCreate();
        database = new DBAdapter(getApplicationContext());
        // Open failures are only logged; the service still starts.
        try {
            database.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appLocationService = new AppLocationService(getApplicationContext());

        // latitude and longitude stay null until a network-provider fix comes back here.
        Location gpsLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);

        if (gpsLocation != null) {
            latitude = gpsLocation.getLatitude();
            longitude = gpsLocation.getLongitude();


        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onLocationChanged(Location location) {
        Location gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
        appLocationService = new AppLocationService(getApplicationContext());

        gpsLocation.getLatitude();
        gpsLocation.getLongitude();

    }


    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }


    /**
     * what == 1 carries the geocoded address under "address"; any other code stores a null
     * address.
     */
    public class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }

            database = new DBAdapter(getApplicationContext());
            try {
                database.openDatabase();

                final Calendar c = Calendar.getInstance();

                SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat mformat = new SimpleDateFormat("dd:MMM:yyyy");
                // The day part comes from the calendar field, fixed when the service object was
                // built; only the time part is read now. The row stores day, a newline, then
                // HH:mm:ss, so a TextView shows them on two lines.
                String strDate = "" + mformat.format(calendar.getTime());
                database.InsertValues(strDate + "\n" + mdformat.format(c.getTime()), latitude, longitude,locationAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
