/*
 * Shows a dialog over the tr layout, built from the "Number" and "names" extras the receiver
 * sends. The static activity field holds the most recently created instance.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class PhonestateActivity extends FragmentActivity{

    static Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.tr);
        try {
            new TruecallerDialog(this, getIntent().getStringExtra("Number"),getIntent().getStringExtra("names")).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }


}
