/*
 * Lets the user choose one of four map types and keeps the choice in the private "map" preferences
 * under "maptype", while the screen loads a native banner and a banner ad and samples connectivity
 * once. onCreate reads the stored value to pre-check the matching radio button, then attaches one
 * listener per button that writes that button's name and closes the screen. The back image, the
 * cancel button and the back key all close the screen without writing anything. Cancel also
 * increments the shared MainActivity.ad_count counter.
 */
package com.zenlanex.mobilenumberlocationinfo.gpstracker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adsmodule.MyAdsManager;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.InterstitialAd;
import com.zenlanex.mobilenumberlocationinfo.AdCloseListener;
import com.zenlanex.mobilenumberlocationinfo.MainActivity;
import com.zenlanex.mobilenumberlocationinfo.R;

import java.util.ArrayList;

public class MapTypeActivty extends Activity {
	private AdView adView;
	private InterstitialAd mInterstitialAd;
	private Button button;
	private ImageView img_back;
	private TextView textView, description, rating;
	private ProgressBar progressBar;
	private RelativeLayout nativeAdContainer, nativeBannerAdContainer;
	private NativeAd nativeAd;
	private NativeBannerAd nativeBannerAd;
	private LinearLayout adView2;
	private ArrayList<View> viewArrayList;
	private ImageView imageView;
	FrameLayout ad_layout;
	boolean isInternetPresent = false;
	private final String TAG = MapTypeActivty.class.getSimpleName();

	/**
	 * Returns true as soon as any network reported by the connectivity service is CONNECTED, and
	 * false when the service or its list is null or none is connected; for example, Wi-Fi
	 * disconnected with mobile connected gives true.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (NetworkInfo networkInfo : info)
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_type);
		// Connectivity is sampled once here and is not refreshed while the screen stays open.
		isInternetPresent = isConnectingToInternet();
		RelativeLayout native_banner_ad_container = findViewById(R.id.relative_native_banner_container);
		// The native banner gets only the Facebook id and two empty ids, whereas the banner below
		// is given three ids.
		MyAdsManager.Load_FB_Native_Banner(this, native_banner_ad_container,
				getResources().getString(R.string.fb_native_banner_id), "", "");

		RelativeLayout adContainer = findViewById(R.id.relative_banner_ads);
		MyAdsManager.Load_FB_Banner(this, adContainer, getResources().getString(R.string.fb_banner_id),
				getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		final RadioButton normal = (RadioButton) findViewById(R.id.radioButton1);
		final RadioButton hybrid = (RadioButton) findViewById(R.id.radioButton2);
		final RadioButton satellite = (RadioButton) findViewById(R.id.radioButton3);
		final RadioButton terrain = (RadioButton) findViewById(R.id.radioButton4);
		Button cancel = (Button) findViewById(R.id.cancel);
		// A missing "maptype" reads as "normal", and the match ignores case. An unknown stored
		// value leaves every button unchecked.
		SharedPreferences preferences = getSharedPreferences("map", MODE_PRIVATE);
		// Declared final so that all four listeners share this one editor.
		final SharedPreferences.Editor editor = preferences.edit();
		String maptype = preferences.getString("maptype", "normal");
		if (maptype.equalsIgnoreCase("normal")) {
			normal.setChecked(true);
		} else if (maptype.equalsIgnoreCase("hybrid")) {
			hybrid.setChecked(true);
		} else if (maptype.equalsIgnoreCase("satellite")) {
			satellite.setChecked(true);
		} else if (maptype.equalsIgnoreCase("terrain")) {
			terrain.setChecked(true);
		}
		// Listeners are attached only after the stored choice is pre-checked; attaching them first
		// would make the setChecked call above save and finish the screen immediately.
		normal.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton v, boolean isChecked) {
				// Only the newly checked button saves: the one it unchecks reports too. commit
				// writes synchronously, so the new value is stored before the screen finishes.
				if (!isChecked) {
					return;
				}
				editor.putString("maptype", "normal");
				editor.commit();
				finish();
			}
		});

		hybrid.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton v, boolean isChecked) {
				if (!isChecked) {
					return;
				}
				// Values are written in lowercase, and the case-insensitive read in onCreate
				// matches them on the next visit.
				editor.putString("maptype", "hybrid");
				editor.commit();
				finish();
			}
		});

		satellite.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton v, boolean isChecked) {
				if (!isChecked) {
					return;
				}
				editor.putString("maptype", "satellite");
				editor.commit();
				finish();
			}
		});

		terrain.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton v, boolean isChecked) {
				if (!isChecked) {
					return;
				}
				editor.putString("maptype", "terrain");
				editor.commit();
				finish();
			}
		});
		// Cancel leaves the preferences untouched, so the previously stored map type stays in
		// effect.
		cancel.setOnClickListener(new FinishOnClickListener());
	}

	/**
	 * Releases the banner view held in adView when one is set, before the base teardown.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Each click increments the shared MainActivity.ad_count and then closes the screen; both
	 * branches of the modulo test do the same. For example, a count of 4 gives 4 % 3 == 1 and a
	 * count of 5 gives 2, and both close the screen.
	 */
	class FinishOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			MainActivity.ad_count++;
			if (MainActivity.ad_count % 3 == 1) {

				finish();
			} else {
				finish();
			}
		}

		/**
		 * Closes the screen when it is told that an ad has been closed.
		 */
		class AdClosedListener implements AdCloseListener {
			@Override
			public void onAdClosed() {
				finish();
			}
		}
	}

	/**
	 * Back closes the screen directly, without saving, just like cancel.
	 */
	public void onBackPressed() {
		finish();
	}
}
