/*
 * Shows a searchable list of ISD codes and their countries, read from the isdcodes table of a
 * bundled database. onCreate loads a native banner ad, wires the back arrow and gets the database
 * helper. showISDcodes then turns each cursor row into a WorldPopulation and hands the list to a
 * ListViewAdapter. Text typed in the search field goes to the adapter's filter, which narrows the
 * same list the activity built.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.adsmodule.MyAdsManager;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

public class ISDCodesActivity extends Activity {

    ListViewAdapter adapter;
    EditText editsearch;
    ListView list;
    /**
     * showISDcodes replaces this list. The adapter keeps this very list as its displayed list and
     * clears and refills it while filtering, so its contents change with the search text.
     */
    ArrayList<WorldPopulation> arraylist = new ArrayList<WorldPopulation>();
    String[] FirstName;
    String[] EmpId;
    String[] LastName;
    private ImageView img_back;
    private LinearLayout adView2;

    private RelativeLayout nativeBannerAdContainer;
    private NativeBannerAd nativeBannerAd;


    private AdView adView;

    private InterstitialAd mInterstitialAd;


    /**
     * Name passed to DataBaseHelper.getInstance to pick the database that holds the isdcodes
     * table.
     */
    private static final String DB_NAME = "mobileNumberfinderdatabase";
    DataBaseHelper dataBaseHelper;

    private final String TAG = ISDCodesActivity.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isd_codes_list);


        MyAdsManager.Load_FB_Native_Banner(ISDCodesActivity.this, (RelativeLayout) findViewById(R.id.relative_native_banner_container), getResources().getString(R.string.fb_native_banner_id),"","");


        img_back=(ImageView) findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        dataBaseHelper = DataBaseHelper.getInstance(ISDCodesActivity.this, DB_NAME);

        list = (ListView) findViewById(R.id.list);
        list.setDivider(null);

            // This must run before the search listener is attached, because it is the only place
            // adapter is assigned and afterTextChanged calls adapter.filter.
            showISDcodes();
        // Locate the search EditText
        editsearch = (EditText) findViewById(R.id.isd_search);

        // Capture Text in EditText
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = editsearch.getText().toString()
                        .toLowerCase(Locale.getDefault());
                // Clearing the field sends a zero-length string, which filter treats as no filter
                // and answers with the full list.
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
            }
        });


    }


    private void showISDcodes() {

        arraylist = new ArrayList<WorldPopulation>();

        Cursor cursor = dataBaseHelper.rawQuery("SELECT * FROM isdcodes");

        // An empty or missing result still gets an adapter over the empty list, since both
        // branches assign one, so the search listener finds an adapter either way.
        if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                WorldPopulation wp = new WorldPopulation();
                // ListViewAdapter shows the ISD code in number_code and the country in
                // country_code.
                wp.setCode(cursor.getString(cursor.getColumnIndex("isdcode")));
                wp.setName(cursor.getString(cursor.getColumnIndex("country")));

                arraylist.add(wp);

            } while (cursor.moveToNext());
            adapter = new ListViewAdapter(ISDCodesActivity.this, arraylist);
            list.setAdapter(adapter);
        } else {
            adapter = new ListViewAdapter(ISDCodesActivity.this, arraylist);
            list.setAdapter(adapter);
        }
        // The rows have already been copied into WorldPopulation objects, so the cursor can be
        // closed once the adapter is set.
        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Back closes the screen the same way the back arrow does.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

}
