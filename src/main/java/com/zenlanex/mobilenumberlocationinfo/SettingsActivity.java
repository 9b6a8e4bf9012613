/*
 * Lets the user switch two call options on or off. They are stored as in_call_value and
 * out_call_value in the call_setings preferences file and read as true until first changed.
 * onCreate loads a native ad through MyAdsManager, restores each checkbox from its stored value,
 * then attaches listeners that write every change straight back. Both the back image and the back
 * key simply finish the activity.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.adsmodule.MyAdsManager;

public class SettingsActivity extends Activity {
	SharedPreferences sharedPrefs;
	boolean isInternetPresent = false;


	SharedPreferences.Editor editor;
	CheckBox in_call,out_call;
	private final String TAG = SettingsActivity.class.getSimpleName();
	/**
	 * Returns true when any network reports CONNECTED, and false when the manager or its list is
	 * null.
	 */
	public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo anInfo : info)
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
	  }
	
	private ImageView img_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		MyAdsManager.Load_Native_Ad(SettingsActivity.this, (RelativeLayout) findViewById(R.id.native_ad_container),getResources().getString(R.string.fb_native_id),getResources().getString(R.string.admob_banner_id_2),getResources().getString(R.string.app_next_id),true);
		img_back = findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		isInternetPresent=isConnectingToInternet();


		sharedPrefs = getSharedPreferences("call_setings", Context.MODE_PRIVATE);
		// A single editor is created here and shared by both listeners, so it must exist before
		// they are attached.
		editor = sharedPrefs.edit();


		in_call=(CheckBox)findViewById(R.id.in_check);
		out_call=(CheckBox)findViewById(R.id.out_check);

		// Checked states are restored before the listeners are set, so restoring them writes
		// nothing back.
		in_call.setChecked(sharedPrefs.getBoolean("in_call_value", true));
		out_call.setChecked(sharedPrefs.getBoolean("out_call_value", true));

		in_call.setOnCheckedChangeListener(new InCallCheckedListener());
		out_call.setOnCheckedChangeListener(new OutCallCheckedListener());
	}

	class OutCallCheckedListener implements CheckBox.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

			// commit writes synchronously, so the value is stored by the time the callback
			// returns.
			editor.putBoolean("out_call_value",isChecked);
			editor.commit();

		}
	}
	class InCallCheckedListener implements CheckBox.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

			editor.putBoolean("in_call_value",isChecked);
			editor.commit();

		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
