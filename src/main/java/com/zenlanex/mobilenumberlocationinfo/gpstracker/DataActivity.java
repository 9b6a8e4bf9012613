/*
 * Lists the saved locations in a vertical RecyclerView whose rows come from a MyDataAdapter built
 * with this activity. The back button finishes the screen.
 */
package com.zenlanex.mobilenumberlocationinfo.gpstracker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlanex.mobilenumberlocationinfo.R;

/**
 * Lists the saved locations, newest last, each with a button that copies its address.
 */
public class DataActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        // A RecyclerView lays out no rows without a layout manager, so this must be set for the
        // list to appear.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MyDataAdapter(this));
    }
}
