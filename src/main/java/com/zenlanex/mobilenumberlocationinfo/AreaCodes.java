/*
 * Shows every row of the bundled database's stdcodes table as a code and city pair in a list, and
 * narrows that list through the adapter after each edit of the search box. The rows are read once
 * in onCreate through the DataBaseHelper instance cached for this database name. If the database
 * file does not exist yet, that read is what builds it from its script. Back finishes the screen.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the STD codes of the bundled database and narrows the list as the user types.
 */
public class AreaCodes extends Activity {
    /**
     * Must match the name the other readers pass to DataBaseHelper.getInstance, because one helper
     * is cached per name and the asset script is looked up as this name plus .sql.
     */
    private static final String DB_NAME = "mobileNumberfinderdatabase";
    ListViewAdapter adapter;
    EditText editsearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isd_codes_list);
        ((TextView) findViewById(R.id.title)).setText("STD Codes");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayList<WorldPopulation> arraylist = new ArrayList<WorldPopulation>();
        // Columns are looked up by name rather than by position, so their order in the table does
        // not matter. The query runs on the main thread during onCreate.
        Cursor cursor = DataBaseHelper.getInstance(this, DB_NAME).rawQuery("SELECT * FROM stdcodes");
        while (cursor.moveToNext()) {
            WorldPopulation wp = new WorldPopulation();
            wp.setCode(cursor.getString(cursor.getColumnIndex("stdcode")));
            wp.setName(cursor.getString(cursor.getColumnIndex("city")));
            arraylist.add(wp);
        }
        // Safe to close here because every row has already been copied into the list that the
        // adapter is given.
        cursor.close();
        adapter = new ListViewAdapter(this, arraylist);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

        editsearch = (EditText) findViewById(R.id.isd_search);
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Runs after every change, including deletions, so clearing the box passes the
                // adapter an empty string.
                adapter.filter(text.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }
}
