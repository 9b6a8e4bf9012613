/*
 * Runs as a started service that records the current position once per start request.
 * onStartCommand asks AppLocationService for a network-provider fix and stores it in the latitude
 * and longitude fields. It then hands the coordinates to a worker thread for geocoding. That
 * thread posts a message to GeocoderHandler, which reads those fields and writes a row with day,
 * time, coordinates and address through DBAdapter. The database is opened in onCreate, reopened
 * before each write and closed in onDestroy.
 */
package com.zenlanex.mobilenumberlocationinfo.locationhistory;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class HistoryService extends Service implements LocationListener {

    Calendar calendar = Calendar.getInstance();
    DBAdapter database;
    /**
     * Holds the last fix taken in onStartCommand. The handler reads these values later, when the
     * geocode result arrives.
     */
    Double latitude, longitude;
    AppLocationService appLocationService;
    Geocoder geocoder;

    @Override
    public void onCreate() {
        super.onCreate();
        geocoder = new Geocoder(getApplicationContext());
        database = new DBAdapter(getApplicationContext());
        // An open failure is only logged, and the service keeps running.
        try {
            database.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appLocationService = new AppLocationService(getApplicationContext());

        // latitude and longitude stay null until a network-provider fix comes back here; without
        // a fix nothing is stored.
        Location gpsLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);

        if (gpsLocation != null) {
            latitude = gpsLocation.getLatitude();
            longitude = gpsLocation.getLongitude();
            // The handler is created here on the service's main thread, so it is bound to the main
            // looper, and handleMessage runs there rather than on the geocoding thread.
            getAddressFromLocation(latitude, longitude, new GeocoderHandler());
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
        // Closes whichever helper the last write left open, or the one from onCreate if nothing
        // was written.
        database.close();
        super.onDestroy();
    }


    /**
     * what == 1 carries the geocoded address under "address"; any other code stores the fix with
     * an empty address, as the table's address column takes no null.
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
                    locationAddress = "";
            }

            // Closes the current helper and opens a new one before every insert. The new helper is
            // the one that onDestroy later closes.
            database.close();
            database = new DBAdapter(getApplicationContext());
            try {
                database.openDatabase();

                final Calendar c = Calendar.getInstance();

                // Time is written as 24-hour HH:mm:ss, for example 09:05:07. The day is written
                // with colons and a short month name.
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd:MMM:yyyy");
                // Day and time are both read now. The row stores day, a newline, then HH:mm:ss, so
                // a TextView shows them on two lines.
                String strDate = dayFormat.format(c.getTime());
                database.InsertValues(strDate + "\n" + timeFormat.format(c.getTime()), latitude, longitude,locationAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Geocodes the fix off the main thread. The handler gets message 1 with the address lines
     * under "address", or message 0 when no address is found.
     */
    private void getAddressFromLocation(final double lat, final double lng, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // The message starts with what set to 0. It stays 0 if geocoding throws or finds
                // nothing.
                Message message = Message.obtain(handler, 0);
                try {
                    List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; addresses != null && !addresses.isEmpty()
                            && i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                        text.append(i > 0 ? ", " : "").append(addresses.get(0).getAddressLine(i));
                    }
                    // what becomes 1 only when at least one address line produced text.
                    if (text.length() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("address", text.toString());
                        message.what = 1;
                        message.setData(bundle);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The message is sent on every path, so each geocode attempt reaches the handler,
                // which writes a row.
                message.sendToTarget();
            }
        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is only used through start requests.
        return null;
    }

}
