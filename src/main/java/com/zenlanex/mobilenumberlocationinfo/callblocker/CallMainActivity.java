/*
 * Drives the main call-blocking screen. A checkbox state is persisted as the "isenabled" boolean
 * in the "call_setings" shared preferences, a button opens BlockSelection, and a native ad
 * container is filled through MyAdsManager. On every resume, loadData re-reads all blocked numbers
 * from DatabaseClass into the items and numbers lists. It uses the same column order and "1" flag
 * rule as the blocked-list screen. Connectivity is checked once in onCreate and kept in
 * isInternetPresent.
 */
package com.zenlanex.mobilenumberlocationinfo.callblocker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.adsmodule.MyAdsManager;
import com.zenlanex.mobilenumberlocationinfo.R;

import java.util.ArrayList;

public class CallMainActivity extends AppCompatActivity {

    CheckBox block_calls;
    SharedPreferences sp;
    DatabaseClass DC;
    ImageView img_back;
    ArrayList<String> numbers;
    boolean isInternetPresent = false;
    boolean cursorFlag = false;
    private ArrayList<ListModel> items = null;
    private final String TAG = CallMainActivity.class.getSimpleName();

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * It returns false when the service or the array is null or when no network is connected. For
     * example, Wi-Fi disconnected with mobile data connected gives true.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo anInfo : info)
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincall);
        // Evaluated only once here, so later changes in connectivity are not reflected in this
        // field.
        isInternetPresent = isConnectingToInternet();
        RelativeLayout native_ad_container = (RelativeLayout) findViewById(R.id.native_ad_container);
        // The container and the ad ids taken from string resources are handed to the ads module,
        // which fills the container.
        MyAdsManager.Load_Native_Ad(this, native_ad_container,
                getResources().getString(R.string.fb_native_id),
                getResources().getString(R.string.admob_banner_id_2),
                getResources().getString(R.string.app_next_id), true);

        Button mBlock_Calls_Btn = findViewById(R.id.block_calls_btn);
        mBlock_Calls_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(getApplicationContext(), BlockSelection.class);
                startActivity(next);
            }
        });



        sp = getApplicationContext().getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        block_calls = findViewById(R.id.block_calls);
        // Defaults to false, so the box starts unchecked until the user has turned blocking on
        // once.
        boolean isenabled = sp.getBoolean("isenabled", false);
        if (isenabled) {
            block_calls.setChecked(true);
        }
        // The listener is attached after the saved state is restored, so restoring it does not
        // trigger a write.
        block_calls.setOnCheckedChangeListener(new SaveEnabledListener());
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Stores the new checked state under "isenabled". commit writes synchronously and returns a
     * success flag, which is not checked here.
     */
    class SaveEnabledListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean("isenabled", isChecked);
            ed.commit();
        }
    }

    /**
     * Rebuilds numbers and items from the database in the same parallel order as the blocked list.
     * On any exception it prints the error and closes the connection.
     */
    private void loadData() {
        try {
            DC = new DatabaseClass(this);
            DC.open();
            Cursor cursor = DC.getData();
            int indexName = cursor.getColumnIndex(DC.columnName()[0]);
            int indexMSG = cursor.getColumnIndex(DC.columnName()[1]);
            int indexCALL = cursor.getColumnIndex(DC.columnName()[2]);
            numbers = new ArrayList<String>();
            items = new ArrayList<ListModel>();
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                items.add(new ListModel(cursor.getString(indexName), cursor.getString(indexMSG).equals("1"), cursor.getString(indexCALL).equals("1")));
                numbers.add(cursor.getString(indexName));
                cursor.moveToNext();
            }
            cursor.close();
            DC.close();
        } catch (Exception e) {
            System.out.println(e);
            DC.close();
        }
    }

    /**
     * Runs on first display and whenever the user returns, for example after editing blocked
     * numbers in BlockSelection, so the lists follow the database.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Back simply finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


}
