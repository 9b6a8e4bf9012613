/*
 * Shows the operator logo and location for the number entered on NumberLocatorFragment, which it
 * reads from that class's static mobile and country_code_value fields. onCreate runs one
 * DBAdapters query and then branches on the country code. For "91", an empty result raises a
 * dialog whose OK button finishes the activity; otherwise column 3 (the operator name) picks a
 * drawable and column 4 fills the location text. For the other listed codes the location text is a
 * fixed country name, and only a few operator names map to logos. Any exception while reading the
 * cursor finishes the activity, and the cursor is closed at the end of onCreate.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adsmodule.MyAdsManager;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DetailsActitity extends Activity {
	ImageView network_provider;
	TextView location_name;
	Cursor detailsCursor;
	DBAdapters dbAdapter;
	FrameLayout ad_layout;
	AdView mAdView;
	private TextView description, textView, rating;
	private ImageView imageView;
	private LinearLayout adView;
	private ProgressBar progressBar;
	private Button button;
	private RelativeLayout nativeAdContainer;
	private ArrayList<View> viewArrayList;
	private NativeAd nativeAd;

	boolean isInternetPresent = false;

	/**
	 * Walks every network the ConnectivityManager reports and returns true as soon as one is in
	 * the CONNECTED state. A null manager or a null array gives false, and so does a device whose
	 * networks are all connecting or disconnected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED)

						return true;

		}
		return false;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_actitity);

		// Passes the native ad container and the ad ids from string resources to MyAdsManager.
		MyAdsManager.Load_Native_Ad(DetailsActitity.this,
				(RelativeLayout) findViewById(R.id.native_ad_container),
				getResources().getString(R.string.fb_native_id),
				getResources().getString(R.string.admob_banner_id_2),
				getResources().getString(R.string.app_next_id), true);

		isInternetPresent = isConnectingToInternet();

		network_provider = (ImageView) findViewById(R.id.network_provider);

		location_name = (TextView) findViewById(R.id.location);
		// DBAdapters is built on the application context, and createDatabase and open are called
		// in that order. Then get_details runs the lookup with the number and country code that
		// NumberLocatorFragment holds in static fields.
		dbAdapter = new DBAdapters(getApplicationContext());
		dbAdapter.createDatabase();

		dbAdapter.open();
		detailsCursor = dbAdapter.get_details(NumberLocatorFragment.mobile,
				NumberLocatorFragment.country_code_value);

		// Everything that reads the cursor sits inside this try. A null country code, a bad column
		// index or a null column value (before .toString()) throws, and the catch finishes the
		// activity.
		try {
			// Codes are compared as strings, ignoring case, so the value must be exactly "91". A
			// value such as "+91" or " 91" matches no branch, and the screen is left as laid out.
			if (NumberLocatorFragment.country_code_value
					.equalsIgnoreCase("91")) {
				// No row for this number: the dialog is shown and the logo and location are left
				// as laid out. Tapping OK runs CancelDialogListener, which closes this screen.
				if (detailsCursor.getCount() <= 0) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Location");
					builder.setMessage("Please enter a Valid mobile number");
					builder.setPositiveButton("OK", new CancelDialogListener());
					AlertDialog alert = builder.create();
					alert.show();
				}

				else if (NumberLocatorFragment.mobile == null) {
					// Reached only when the query returned rows while the static mobile value is
					// null. The Idea logo is shown and the location text is not set.
					network_provider.setImageResource(R.drawable.idea);
				} else {

					// Only the first row is read, even when the query matched several.
					detailsCursor.moveToFirst();

					// Column 3 holds the operator name, tested case-insensitively against each
					// known name in turn; the first match picks the logo. For example, a row with
					// "Airtel" fails the "idea" test, matches "airtel" and shows
					// R.drawable.airtel. Operators from the other country branches are listed here
					// as well, so such a row under code 91 still gets its logo.
					if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("idea")) {
						network_provider.setImageResource(R.drawable.idea);
					}

					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("airtel")) {
						network_provider.setImageResource(R.drawable.airtel);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("vodafone")) {
						network_provider.setImageResource(R.drawable.vodafone);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("aircel")) {
						network_provider.setImageResource(R.drawable.aircel);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("RELIANCE CDMA")) {
						network_provider.setImageResource(R.drawable.relliance);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("CELLONE GSM")) {
						network_provider.setImageResource(R.drawable.cellone);
					}

					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("LOOP MOBILE")) {
						network_provider.setImageResource(R.drawable.loop);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("TATA INDICOM")) {
						network_provider.setImageResource(R.drawable.tataindicom);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("DATACOM")) {
						network_provider.setImageResource(R.drawable.datacom);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("ETISALAT")) {
						network_provider.setImageResource(R.drawable.etisalat);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("DOLPHIN")) {
						network_provider.setImageResource(R.drawable.dolphin);
					}

					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("RELIANCE GSM")) {
						network_provider.setImageResource(R.drawable.relliance);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("UNINOR")) {
						network_provider.setImageResource(R.drawable.uninor);
					}

					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("S TEL")) {
						network_provider.setImageResource(R.drawable.stel);
					}

					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("MTS CDMA")) {
						network_provider.setImageResource(R.drawable.mts);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("TATA DOCOMO")) {
						network_provider.setImageResource(R.drawable.docomo);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("CELLONE GSM")) {
						network_provider.setImageResource(R.drawable.cellone);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("PING CDMA")) {
						network_provider.setImageResource(R.drawable.ping);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("SPICE")) {
						network_provider.setImageResource(R.drawable.spice);
					}

					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("T24 (BIG BAZAAR)")) {
						network_provider.setImageResource(R.drawable.t24);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("VIRGIN MOBILE GSM")) {
						network_provider.setImageResource(R.drawable.virgin);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("WIND")) {
						network_provider.setImageResource(R.drawable.wind);
					}
					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("H3G")) {
						network_provider.setImageResource(R.drawable.h3g);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Mobilink")) {
						network_provider.setImageResource(R.drawable.mobilink);
					}

					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Zong")) {
						network_provider.setImageResource(R.drawable.zong);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("SCOM")) {
						network_provider.setImageResource(R.drawable.scom);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Isle of Man")) {
						network_provider.setImageResource(R.drawable.ilse);
					}

					else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Comcel")) {
						network_provider.setImageResource(R.drawable.comcel);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("DiGi")) {
						network_provider.setImageResource(R.drawable.digi);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("RighTel")) {
						network_provider.setImageResource(R.drawable.rightel);
					}

					else if (detailsCursor.getString(3).toString().equalsIgnoreCase("MTN Irancell"))

					{
						network_provider.setImageResource(R.drawable.irn);
					} else {
						// Any operator name not listed above falls back to the notavailable image.
						network_provider.setImageResource(R.drawable.notavailable);
					}

					// Column 4 becomes the location text. This is the only place on the 91 path
					// that sets it; the dialog and null-mobile cases leave it unchanged.
					location_name.setText(detailsCursor.getString(4)
							.toString());
				}
			}

			else

			if (NumberLocatorFragment.country_code_value
					.equalsIgnoreCase("92")) {
				// For "92" the location text is fixed, and the row only decides the logo. An
				// unknown name or no row shows notavailable.
				location_name.setText("Pakisthan");
				if (detailsCursor.getCount() > 0) {

					detailsCursor.moveToFirst();
					if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Mobilink")) {
						network_provider.setImageResource(R.drawable.mobilink);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Zong")) {
						network_provider.setImageResource(R.drawable.zong);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("SCOM")) {
						network_provider.setImageResource(R.drawable.scom);
					} else {
						network_provider.setImageResource(R.drawable.notavailable);
					}
				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}

			}

			else if (NumberLocatorFragment.country_code_value
					.equalsIgnoreCase("64")) {
				location_name.setText("New  Zealand");
				if (detailsCursor.getCount() > 0) {

					detailsCursor.moveToFirst();
					// For this code, and likewise for 60, 57 and 44, only one operator name has a
					// logo. A row with any other name leaves the image view as it was, while no
					// row shows notavailable.
					if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Vodafone")) {
						network_provider.setImageResource(R.drawable.vodafone);
					}

				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}

			}

			else if (NumberLocatorFragment.country_code_value
					.equalsIgnoreCase("60")) {
				location_name.setText("Malaysia");
				if (detailsCursor.getCount() > 0) {

					detailsCursor.moveToFirst();
					if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("DiGi")) {
						network_provider.setImageResource(R.drawable.digi);
					}

				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}

			}

			else if (NumberLocatorFragment.country_code_value
					.equalsIgnoreCase("57")) {
				location_name.setText("Columbia");
				if (detailsCursor.getCount() > 0) {

					detailsCursor.moveToFirst();
					if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Comcel")) {
						network_provider.setImageResource(R.drawable.comcel);
					}

				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}

			}

			else if (NumberLocatorFragment.country_code_value
					.equalsIgnoreCase("44")) {
				location_name.setText("United Kingdom");
				if (detailsCursor.getCount() > 0) {

					detailsCursor.moveToFirst();
					if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Isle of Man")) {
						network_provider.setImageResource(R.drawable.ilse);
					}

				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}

			}

			else if (NumberLocatorFragment.country_code_value
					.equalsIgnoreCase("39")) {
				location_name.setText("Italy");
				if (detailsCursor.getCount() > 0) {

					detailsCursor.moveToFirst();
					// A "TIM" row maps to notavailable explicitly. A name outside the four listed
					// leaves the image unchanged.
					if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("WIND")) {
						network_provider.setImageResource(R.drawable.wind);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("TIM")) {
						network_provider.setImageResource(R.drawable.notavailable);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Vodafone")) {
						network_provider.setImageResource(R.drawable.vodafone);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("H3G")) {
						network_provider.setImageResource(R.drawable.h3g);
					}

				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}

			}

			else if (NumberLocatorFragment.country_code_value
					.equalsIgnoreCase("98")) {
				// The fixed name set here is replaced below by column 4 whenever a row exists. The
				// logo list reuses the names from the 92 branch and adds "MTN Irancell".
				location_name.setText("Iran");
				if (detailsCursor.getCount() > 0) {

					detailsCursor.moveToFirst();
					if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Mobilink")) {
						network_provider.setImageResource(R.drawable.mobilink);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("Zong")) {
						network_provider.setImageResource(R.drawable.zong);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("SCOM")) {
						network_provider.setImageResource(R.drawable.scom);
					} else if (detailsCursor.getString(3).toString()
							.equalsIgnoreCase("MTN Irancell")) {
						network_provider.setImageResource(R.drawable.irn);
					} else {
						network_provider.setImageResource(R.drawable.notavailable);
					}

				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}
				// With a row present, column 4 overrides the fixed country name, so this code
				// shows the database location as the 91 path does.
				if (detailsCursor.getCount() > 0)

					location_name.setText(detailsCursor.getString(4)
							.toString());
			}

		} catch (Exception e) {
			// finish() does not return from onCreate, so execution continues past the catch and
			// the cursor is still closed below.
			finish();

		}
		// The dialog path also reaches this line, because AlertDialog.show returns at once. By
		// this point every read from the cursor is done.
		detailsCursor.close();
	}

	/**
	 * Attached to the OK button of the invalid-number dialog. It cancels the dialog and finishes
	 * the activity.
	 */
	class CancelDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every selected item, whatever its id, opens SettingsActivity with request code 0 and is
		// reported as handled.
		Intent intent = new Intent(getApplicationContext(),
				SettingsActivity.class);
		startActivityForResult(intent, 0);
		return true;
	}

}
