/*
 * Shows what a phone-number lookup service reports about one number. onCreate loads ads and reads
 * the number and country code from the starting intent. When a network is connected, it starts
 * numberAsyncTaskActivity, which fetches the response body on a background thread with httpCalls
 * and parses it with parseJson into the shared pojo field. onPostExecute then copies that field
 * into the text views on the UI thread. The map button passes the shown number, location and
 * country on to MapActivity.
 */
package com.zenlanex.mobilenumberlocationinfo.LocationService;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adsmodule.MyAdsManager;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.InterstitialAd;
import com.zenlanex.mobilenumberlocationinfo.MapActivity;
import com.zenlanex.mobilenumberlocationinfo.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsActivity extends AppCompatActivity {
    private final String TAG = DetailsActivity.class.getSimpleName();
    TextView validTv;
    TextView localFormatTv;
    TextView carrierTv;
    TextView lineTypeTv;
    TextView countryNameDetailTv;
    TextView locationDetailTv;
    Button mViewMapBtn;
    String gotNumber;
    String gotCountryCode;
    String updateTime;
    ConnectivityManager cm;
    boolean mValidBoolean;
    private AdView adView;
    Pojo pojo;
    private NativeBannerAd nativeBannerAd;
    TextView intFormatTv;
    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout adView2;
    private InterstitialAd mInterstitialAd;
    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        RelativeLayout relativeNativeBannerContainer = findViewById(R.id.relative_native_banner_container);
        MyAdsManager.Load_FB_Native_Banner(this, relativeNativeBannerContainer, getResources().getString(R.string.fb_native_banner_id), "", "");

        RelativeLayout relativeBanner = findViewById(R.id.relative_banner_ads);
        MyAdsManager.Load_FB_Banner(this,relativeBanner,getResources().getString(R.string.fb_banner_id),getResources().getString(R.string.admob_banner_id),getResources().getString(R.string.app_next_id));

        // initComponent must run first: the click listener needs mViewMapBtn and networkCall needs
        // cm, and both are assigned there.
        initComponent();
        mViewMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMap();
            }
        });
        networkCall();
    }

    public void initComponent() {
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        validTv = (TextView) findViewById(R.id.valid_details_tv);
        localFormatTv = (TextView) findViewById(R.id.local_format_details_tv);
        carrierTv = (TextView) findViewById(R.id.carrier_details_tv);
        lineTypeTv = (TextView) findViewById(R.id.line_type_details_tv);
        countryNameDetailTv = (TextView) findViewById(R.id.country_name_details_tv);
        locationDetailTv = (TextView) findViewById(R.id.location_details_tv);
        mViewMapBtn = (Button) findViewById(R.id.view_map_btn);

        // mDeviceId is the MD5 hex of the device's ANDROID_ID setting.
        mDeviceId = md5(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        Intent intent = getIntent();
        gotNumber = intent.getStringExtra("number_passed");
        // These are the keys LocationActivity puts in its intent. The code may hold spaces, and it
        // holds the text null when no spinner selection had been reported.
        gotCountryCode = intent.getStringExtra("selected-country");
    }
    public void networkCall() {
        // With no active or connected network nothing is requested and only the toast appears, so
        // the views keep whatever text the layout gave them.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            updateTime = new Date().toString();
            // The code and number are joined with their spaces taken out, e.g. "+43 " + "6641234567"
            // gives "+436641234567".
            // The service's address is the "validation_url" setting in the "lookup" preferences,
            // http://apilayer.net unless set; a local stand-in can be named there.
            String url = getSharedPreferences("lookup", MODE_PRIVATE).getString("validation_url", "http://apilayer.net")
                    + "/api/validate?access_key=YOUR_ACCESS_KEY&number=" + (gotCountryCode + gotNumber).replace(" ", "");

            // The single URL argument arrives as params[0] in doInBackground.
            new numberAsyncTaskActivity().execute(url);

        } else {
            Toast.makeText(this, "Please Press Refresh", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the whole response body into one string, dropping line breaks because the lines are
     * joined directly. Returns null on a malformed URL or any I/O failure, and for
     * HttpURLConnection that includes an error status when getInputStream is called.
     */
    private String httpCalls(String requestedUrl) {
        String result = "";
        try {
            URL url = new URL(requestedUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            Log.e("http:", "run");
            String line;

            while ((line = bufferedReader.readLine()) != null)
                result += line;
            bufferedReader.close();
            connection.disconnect();

            Log.e("Httpe", "Data=" + result);
            return result;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the background thread and replaces pojo only if every key is read. A missing key or
     * malformed body throws JSONException, which is logged and leaves pojo as it was, null on the
     * first load. mValidBoolean is set before the other keys are read, so it can change even when
     * pojo does not.
     */
    private void parseJson(String details) {
        try {
            JSONObject jsonObject = new JSONObject(details);
            mValidBoolean = jsonObject.getBoolean("valid");
            Log.e("valid checker", String.valueOf(mValidBoolean));

            String localFormat = jsonObject.getString("local_format");


            pojo = new Pojo(jsonObject.getString("country_name"),
                    jsonObject.getString("location"),
                    jsonObject.getString("carrier"),
                    jsonObject.getString("line_type"),
                    mValidBoolean, localFormat);
            Log.e("pojodata", pojo.getCountryName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Goes on only when the country view has text, which onPostExecute fills from a parsed
     * response. The extras carry what the views show, including a location shown as null.
     */
    private void openMap() {
        if(!countryNameDetailTv.getText().toString().equals("")){
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("number",localFormatTv.getText().toString());
            // MapActivity reads the location as "region".
            intent.putExtra("region",locationDetailTv.getText().toString());
            intent.putExtra("country",countryNameDetailTv.getText().toString());
            startActivity(intent);
        }else {
            Toast.makeText(this, "Invalid number data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset and appends each digest byte as
     * lowercase hex from Integer.toHexString. Returns an empty string if the MD5 algorithm is
     * unavailable.
     */
    public String md5(String input) {
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (byte aByte : messageDigest)
                hexString.append(Integer.toHexString(0xFF & aByte));

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fetching and parsing run in doInBackground, off the UI thread. The views are touched only in
     * onPostExecute, which the framework runs on the UI thread.
     */
    public class numberAsyncTaskActivity extends AsyncTask<String, Void, Pojo> {


        @Override
        protected Pojo doInBackground(String... params) {
            String s = httpCalls(params[0]);
            // A failed request yields no body to parse
            if (s != null) {
                parseJson(s);
            }
            // Returns the field itself, so onPostExecute's parameter and DetailsActivity.this.pojo
            // are the same object.
            return pojo;
        }

        @Override
        protected void onPostExecute(Pojo pojo) {
            // Nothing was parsed, so there is nothing to show but the request to refresh
            if (DetailsActivity.this.pojo == null) {
                Toast.makeText(DetailsActivity.this, "Please Press Refresh", Toast.LENGTH_LONG).show();
                return;
            }
            validTv.setText(String.valueOf(DetailsActivity.this.pojo.getValid()));
            localFormatTv.setText(DetailsActivity.this.pojo.getLocalFormat());
            countryNameDetailTv.setText(DetailsActivity.this.pojo.getCountryName());
            lineTypeTv.setText(DetailsActivity.this.pojo.getLineType());
            carrierTv.setText(DetailsActivity.this.pojo.getCarrier());
            locationDetailTv.setText(DetailsActivity.this.pojo.getLocation());
            // An empty location or carrier from the service is replaced with the text null rather
            // than left blank.
            if (locationDetailTv.getText().equals("")) {
                locationDetailTv.setText("null");
            }
            if (carrierTv.getText().equals("")) {
                carrierTv.setText("null");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
