/*
 * Home screen whose seven image buttons each lead to another screen through an interstitial ad
 * step. While the screen exists, a repeating Handler task starts HistoryService. onCreate makes
 * the window full screen, loads a native ad, wires every button to onClick and posts the first
 * HistoryServiceRunnable. onClick stores the target Intent in the intent field, and
 * showInterstitial hands that field to MyAdsManager.CreateInterstitial, so the field must be
 * assigned first. onDestroy clears the handler to end the repetition.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.adsmodule.MyAdsManager;
import com.zenlanex.mobilenumberlocationinfo.callblocker.CallMainActivity;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.DataActivity;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.Settings_Gps;
import com.zenlanex.mobilenumberlocationinfo.locationhistory.HistoryService;

public class HomeActivity extends Activity implements View.OnClickListener {
    private final String TAG = HomeActivity.class.getSimpleName();
    private SharedPreferences sharedPrefs;
    SharedPreferences.Editor prefsEditor;
    private Handler handler;
    ImageView locator, blocker, settings, gpstracker, stdcodes, isdcodes, gpssettings;
    /**
     * Set by onClick just before showInterstitial reads it. It keeps the last chosen target until
     * the next click.
     */
    private Intent intent;
    boolean isInternetPresent = false;

    /**
     * Returns true once any reported network is CONNECTED, and false when the manager or its list
     * is null.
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

        // requestWindowFeature has to run before setContentView, or Android throws. The fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_home);

        isInternetPresent = isConnectingToInternet();

        MyAdsManager.Load_Native_Ad(HomeActivity.this, (RelativeLayout) findViewById(R.id.native_ad_container),
                getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_banner_id_2),
                getResources().getString(R.string.app_next_id), true);

        // This app-private "service" file is the one HistoryServiceRunnable reads its "interval"
        // key from on every run.
        sharedPrefs = this.getSharedPreferences(
                "service", MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();
        locator = (ImageView) findViewById(R.id.loc);
        blocker = (ImageView) findViewById(R.id.callblock);
        settings = (ImageView) findViewById(R.id.settings);
        gpstracker = (ImageView) findViewById(R.id.gpstrack);
        stdcodes = (ImageView) findViewById(R.id.std_codes);
        isdcodes = (ImageView) findViewById(R.id.isd_codes);
        gpssettings = (ImageView) findViewById(R.id.gpssettings);
        locator.setOnClickListener(this);
        blocker.setOnClickListener(this);
        settings.setOnClickListener(this);
        gpstracker.setOnClickListener(this);
        stdcodes.setOnClickListener(this);
        isdcodes.setOnClickListener(this);
        gpssettings.setOnClickListener(this);

        // Records the location while this screen is open.
        handler = new Handler();
        // Uses post rather than postDelayed, so the first service start comes as soon as the main
        // thread is free after onCreate. Later starts are spaced by the runnable itself.
        handler.post(new HistoryServiceRunnable());
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message of this handler, which stops the
        // self-reposting runnable. Without it, HistoryService would keep being started after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Click Event
     *
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        // Each case only chooses the target class. A view id not listed leaves intent unchanged
        // and shows no ad.
        switch (v.getId()) {
            case R.id.loc:
                intent = new Intent(
                        getApplicationContext(),
                        NumberLocatorFragment.class);
                showInterstitial();

                break;

            case R.id.callblock:
                intent = new Intent(
                        getApplicationContext(),
                        CallMainActivity.class);
                showInterstitial();

                break;

            case R.id.settings:
                intent = new Intent(
                        getApplicationContext(),
                        SettingsActivity.class);
                showInterstitial();

                break;

            case R.id.gpstrack:
                intent = new Intent(
                        getApplicationContext(),
                        DataActivity.class);
                showInterstitial();

                break;

            case R.id.std_codes:
                intent = new Intent(
                        getApplicationContext(),
                        AreaCodes.class);
                showInterstitial();

                break;

            case R.id.isd_codes:
                intent = new Intent(
                        getApplicationContext(),
                        ISDCodesActivity.class);
                showInterstitial();

                break;

            case R.id.gpssettings:
                intent = new Intent(
                        getApplicationContext(),
                        Settings_Gps.class);
                showInterstitial();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();

        super.onBackPressed();
    }

    /**
     * Posts itself again before starting HistoryService, so the service start repeats at the
     * period chosen on the Interval screen ("interval" in the "service" preferences), 20000 ms
     * (20 s) when none is saved, for as long as the handler keeps running it.
     */
    class HistoryServiceRunnable implements Runnable {
        @Override
        public void run() {
            // The delay is read again on every run, so a changed value takes effect from the next
            // cycle. For example, if "interval" is saved as 60000, the next start comes 60 s
            // later.
            handler.postDelayed(this, sharedPrefs.getLong("interval", 20000));
            Intent startServiceIntent = new Intent(getApplicationContext(), HistoryService.class);
            startService(startServiceIntent);
        }
    }

    private void showInterstitial() {
        // The ad ids come from string resources, and the stored intent is handed over with them.
        // What is done with that intent is decided inside MyAdsManager.
        MyAdsManager.CreateInterstitial(HomeActivity.this, intent, getResources().getString(R.string.fb_intertitial_id_4),
                getResources().getString(R.string.admob_intertitial_id),
                getResources().getString(R.string.app_next_id));
    }
}
