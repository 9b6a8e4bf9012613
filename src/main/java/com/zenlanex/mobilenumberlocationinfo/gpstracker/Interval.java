package com.zenlanex.mobilenumberlocationinfo.gpstracker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zenlanex.mobilenumberlocationinfo.R;

/**
 * Screen for choosing how often the location is recorded. The period in milliseconds is stored as
 * "interval" in the "service" preferences that HomeActivity reads.
 */
public class Interval extends Activity {
	static final long[] PERIODS = {20000, 60000, 300000, 900000};
	static final int[] BUTTONS = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interval);
		OnClickListener close = new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.img_back).setOnClickListener(close);
		findViewById(R.id.cancel).setOnClickListener(close);
		final SharedPreferences.Editor editor = getSharedPreferences("service", MODE_PRIVATE).edit();
		long saved = getSharedPreferences("service", MODE_PRIVATE).getLong("interval", PERIODS[0]);
		for (int i = 0; i < BUTTONS.length; i++) {
			final long period = PERIODS[i];
			RadioButton button = (RadioButton) findViewById(BUTTONS[i]);
			// The saved choice is checked before the listener is attached, so restoring it does not
			// save and close the screen.
			button.setChecked(period == saved);
			button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The button that the new choice unchecks reports too, and must not save.
					if (!isChecked) {
						return;
					}
					editor.putLong("interval", period);
					editor.commit();
					finish();
				}
			});
		}
	}
}
