/*
 * Shows a settings screen with three entries: map type, update interval and deleting the location
 * history. onCreate loads a native ad, samples connectivity once, and opens a DBAdapter and a
 * cursor over all of its rows, and onDestroy closes both. Taps on map type and interval store the
 * target screen in the intent field and then hand it to the interstitial ad manager.
 */
package com.zenlanex.mobilenumberlocationinfo.gpstracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adsmodule.MyAdsManager;
import com.zenlanex.mobilenumberlocationinfo.R;
import com.zenlanex.mobilenumberlocationinfo.locationhistory.DBAdapter;

public class Settings_Gps extends Activity{
	private Intent intent;
	TextView delete,time,maptype;
	private ImageView img_back;
	boolean isInternetPresent = false;
	private final String TAG = Settings_Gps.class.getSimpleName();
	/**
	 * Returns true when any reported network is CONNECTED, and false when the service or its list
	 * is null or none is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conMgr != null) {

			NetworkInfo[] info = conMgr.getAllNetworkInfo();

			if (info != null)
				for (NetworkInfo net : info)
					if (net.getState() == NetworkInfo.State.CONNECTED)
						return true;
		}

		return false;
	}
	Cursor cursor;
	DBAdapter database;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_gps_settings);

		RelativeLayout native_ad_container = (RelativeLayout) findViewById(R.id.native_ad_container);
		MyAdsManager.Load_Native_Ad(this,native_ad_container, 
				getResources().getString(R.string.fb_native_id),
				getResources().getString(R.string.admob_banner_id_2), 
				getResources().getString(R.string.app_next_id),true);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		maptype=(TextView)findViewById(R.id.maptype);
		delete=(TextView)findViewById(R.id.deletehistory);
		time=(TextView)findViewById(R.id.time);
		isInternetPresent = isConnectingToInternet();

		database=new DBAdapter(getApplicationContext());
		// An open failure is only printed. getAllValues is still called below.
		try{
			database.openDatabase();
		}catch(Exception e){
			e.printStackTrace();
		}
		// The cursor stays open for the life of the activity and is closed in onDestroy.
		cursor=database.getAllValues();
		
		time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent field must be set before showInterstitial, which reads it; each tap
				// overwrites whatever target the previous tap stored.
				intent=new Intent(getApplicationContext(),Interval.class);
				showInterstitial();


			}
		});
		delete.setOnClickListener(new DeleteClickListener());
		maptype.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent=new Intent(getApplicationContext(),MapTypeActivty.class);
				showInterstitial();

			}
		});

	}

	/**
	 * Passes this activity, the current intent field and three ad ids to the ad manager.
	 */
	private void showInterstitial() {
		MyAdsManager.CreateInterstitial(this,intent,
				getResources().getString(R.string.fb_intertitial_id_4),
				getResources().getString(R.string.admob_intertitial_id),
				getResources().getString(R.string.app_next_id));
	}

	/**
	 * Asks for confirmation before deleting, and both answers close the screen.
	 */
	class DeleteClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder=new AlertDialog.Builder(Settings_Gps.this);
			builder.setTitle("Are you Sure..?");
			builder.setMessage("You want to delete your Location History permanently.");
			builder.setPositiveButton("YES",new   ConfirmDeleteListener());
			builder.setNegativeButton("NO",new  CancelDeleteListener());
			builder.create().show();
		}
		class ConfirmDeleteListener implements DialogInterface.OnClickListener{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the YES answer calls DeleteAllRecords on the shared DBAdapter opened in
				// onCreate.
				database.DeleteAllRecords();
				finish();
			}
		}
		class CancelDeleteListener implements DialogInterface.OnClickListener{
			@Override
			public void onClick(DialogInterface dialog, int which) {

				finish();
			}
		}
	}

	/**
	 * The cursor is closed before the database it was read from.
	 */
	@Override
	protected void onDestroy() {
		cursor.close();
		database.close();
		super.onDestroy();
	}

	/**
	 * Back closes the screen directly.
	 */
	public void onBackPressed() {
		finish();
	}
}
