/*
 * Screen with a number field and three buttons: back, add and show list. Add trims the text and
 * rejects an empty result with a toast. Otherwise it writes the number through DatabaseClass with
 * both the message and call flags on, clears the field and confirms with a toast. Show list opens
 * BlockedList.
 */
package com.zenlanex.mobilenumberlocationinfo.callblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlanex.mobilenumberlocationinfo.R;

/**
 * Adds a typed number to the block list, with calls and messages both blocked, and opens the list.
 */
public class BlockSelection extends Activity {
    EditText number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_selection);
        number = (EditText) findViewById(R.id.number);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = number.getText().toString().trim();
                if (typed.length() == 0) {
                    Toast.makeText(BlockSelection.this, "Enter a number to block", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new helper is opened and closed for each add, so no connection outlives the
                // click.
                DatabaseClass DC = new DatabaseClass(BlockSelection.this);
                DC.open();
                // InsertData replaces on conflict, so adding a number that is already listed sets
                // both of its flags back to on instead of adding a second row.
                DC.InsertData(typed, true, true);
                DC.close();
                number.setText("");
                Toast.makeText(BlockSelection.this, typed + " blocked", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.show_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BlockSelection.this, BlockedList.class));
            }
        });
    }
}
