package com.zenlanex.mobilenumberlocationinfo.gpstracker;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.WindowManager;

import com.zenlanex.mobilenumberlocationinfo.locationhistory.AppLocationService;
import com.zenlanex.mobilenumberlocationinfo.locationhistory.DBAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Takes a network location fix on start. GeocoderHandler stores an address together with the last
 * fix.
 */
public class Myservice extends Service implements LocationListener {

	Double latitude, longitude;

	AppLocationService appLocationService;

	DBAdapter database;

	@Override
	public void onCreate() {
		super.onCreate();
		// An open failure is only printed. database is still assigned, so onDestroy can call close
		// on it.
		database = new DBAdapter(getApplicationContext());
		try {
			database.openDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		appLocationService = new AppLocationService(getApplicationContext());
		// Uses the "network" provider. latitude and longitude stay null until a fix is returned.
		Location gpsLocation = appLocationService.getLocation("network");
		if (gpsLocation != null) {
			latitude = gpsLocation.getLatitude();
			longitude = gpsLocation.getLongitude();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				getApplicationContext());

		alertDialog.setTitle("SETTINGS");

		alertDialog
				.setMessage("Enable Location Provider! Go to settings menu?");

		alertDialog.setPositiveButton("Settings_Gps",
				new SettingsDialogListener());
		alertDialog.setNegativeButton("Cancel", new CancelDialogListener());
		// A service has no window of its own, so the dialog goes on an overlay window.
		AlertDialog dialog = alertDialog.create();
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		dialog.show();
	}

	class SettingsDialogListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Myservice.this.getApplicationContext().startActivity(intent);
		}
	}

	class CancelDialogListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {

		Location gpsLocation = appLocationService.getLocation("gps");
		appLocationService = new AppLocationService(getApplicationContext());
		if (gpsLocation != null) {
			latitude = gpsLocation.getLatitude();
			longitude = gpsLocation.getLongitude();

		}
	}

	@Override
	public void onDestroy() {

		database.close();
		super.onDestroy();
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Set to the current time as each message arrives, so every stored date is the day its row is
	 * stored.
	 */
	Calendar calendar = Calendar.getInstance();

	public class GeocoderHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			String locationAddress;
			// Message code 1 carries the address under the bundle key "address". Any other code
			// stores the fix with an empty address, as the address column takes no null.
			switch (message.what) {
			case 1:
				Bundle bundle = message.getData();
				locationAddress = bundle.getString("address");
				break;
			default:
				locationAddress = "";
			}
			// Each message opens a new DBAdapter, which replaces database once the old one is
			// closed.
			database.close();
			database = new DBAdapter(Myservice.this.getApplicationContext());
			try {
				database.openDatabase();
				// The pattern gives a two-digit day, a month abbreviation in the default locale,
				// and a four-digit year.
				calendar.setTimeInMillis(System.currentTimeMillis());
				String formattedDate = new SimpleDateFormat("dd-MMM-yyyy")
						.format(calendar.getTime());
				database.InsertValues(formattedDate, latitude, longitude,
						locationAddress);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
