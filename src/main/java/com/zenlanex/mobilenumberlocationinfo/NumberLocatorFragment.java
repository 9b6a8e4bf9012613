/*
 * Collects a mobile number and a country choice, then opens DetailsActitity when the number has a
 * usable length. Setup loads a native banner ad, fills the spinner with the countries labels and
 * opens the DBAdapters database before the find button is wired. The spinner listener writes a
 * bare numeric code into the static country_code_value. The find listener writes the typed text,
 * cut to four characters, into the static mobile before starting the next screen. Any other length
 * shows a dismissible dialog instead.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.adsmodule.MyAdsManager;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class NumberLocatorFragment extends Activity {
	EditText mobile_number;
	/**
	 * Static, so both values outlive this screen. country_code_value stays null until the spinner
	 * reports a selection, and mobile is only assigned when find is pressed.
	 */
	public static  String mobile,country_code_value;
	DBAdapters dbAdapter;
	Spinner country_code;
	private Cursor cursor;
	private ArrayList<View> viewArrayList;
	public byte[] image;
	private ImageView imageView;
	private ImageView img_back;
	private TextView textView;
	private TextView description;
	private TextView rating;
	private Button button;
	private LinearLayout adView;
	private NativeAd nativeAd;
	private RelativeLayout nativeAdContainer;
	private ProgressBar progressBar;
	private Button find_location;
	Intent intent;
	InterstitialAd interstitialAd;
	
	/**
	 * Spinner order follows this array. Each label must match one of the strings tested in
	 * CountryCodeSelectedListener exactly, apart from case, or selecting it leaves
	 * country_code_value unchanged.
	 */
	String countries[]={"+91(India)","+98(Iran)","+39(Italy)","+92(Pakisthan)","+44(UK)","+57(Columbia)","+60(Malaysia)","+64(New Zealand)"};
	FrameLayout ad_layout;
	boolean isInternetPresent = false;
	private int rated = 0;
	private final String TAG = NumberLocatorFragment.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Panning the window keeps the focused number field visible while the soft keyboard is
		// open.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.numbersearch);

		MyAdsManager.Load_FB_Native_Banner(NumberLocatorFragment.this, (RelativeLayout) findViewById(R.id.relative_native_banner_container), getResources().getString(R.string.fb_native_banner_id),"","");


		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		country_code=(Spinner)findViewById(R.id.country_code);
		ArrayAdapter countryadapter=new ArrayAdapter(this,R.layout.spinner_layout,countries);
		country_code.setAdapter(countryadapter);
		country_code.setOnItemSelectedListener(new CountryCodeSelectedListener());
		find_location=(Button)findViewById(R.id.find);
		mobile_number=(EditText)findViewById(R.id.mobile_number);
		dbAdapter = new DBAdapters(NumberLocatorFragment.this);
		dbAdapter.createDatabase();
		dbAdapter.open();
		find_location.setOnClickListener(new FindButtonClickListener());

	}

	@Override
	public void onBackPressed() {
		// Back behaves the same as img_back and just closes this screen.
		finish();
	}


	class FindButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
            // The intent is built before the length check but started only on the 4 or 10 length
            // path.
            intent=new Intent(NumberLocatorFragment.this,DetailsActitity.class);
			mobile = mobile_number.getText().toString();
			// Only length is checked. The text is not trimmed, so spaces or other characters count
			// toward it.
			if (mobile.length() == 4 || mobile.length() == 10) {
				// a full number is reduced to its four-digit series prefix
				if (mobile.length() == 10) {
					// For example, "9876543210" becomes "9876". A 4-character entry such as "9876"
					// skips this and is kept whole.
					mobile = mobile.substring(0, 4);
					Log.d("mobile", mobile);
				}
				// mobile already holds its final value here, so the started screen sees the prefix
				// rather than the full number.
				startActivity(intent);
			} else if (mobile.length() > 4 && mobile.length() < 10) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(NumberLocatorFragment.this);
				alertDialog.setTitle("Confirm");
				alertDialog.setMessage("Please enter a valid mobile Number");
				alertDialog.setPositiveButton("OK", new MidLengthNumberDialogListener());
				alertDialog.create().show();
			} else if (mobile.length() < 4) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(NumberLocatorFragment.this);
				alertDialog.setTitle("Confirm");
				alertDialog.setMessage("Please enter a valid mobile Number");
				alertDialog.setPositiveButton("OK", new ShortNumberDialogListener());
				alertDialog.create().show();
			} else if (mobile.length() > 10) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(NumberLocatorFragment.this);
				alertDialog.setTitle("Confirm");
				alertDialog.setMessage("Please enter a valid mobile Number");
				alertDialog.setPositiveButton("OK", new LongNumberDialogListener());
				alertDialog.create().show();
			}
		}

		/**
		 * The three dialog listeners behave the same way. Each only cancels the dialog, which
		 * leaves the typed text in place for correction.
		 */
		class LongNumberDialogListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}

		class ShortNumberDialogListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}

		class MidLengthNumberDialogListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}
	}
		class CountryCodeSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int arg2, long arg3) {
			// The label is read from the spinner's current item, and the position argument is
			// ignored. For example, "+44(UK)" gives "44".
			if( country_code.getSelectedItem().toString().equalsIgnoreCase("+91(India)")){
				country_code_value="91";
			}
			else if( country_code.getSelectedItem().toString().equalsIgnoreCase("+98(Iran)")){
				country_code_value="98";
			}
			else if( country_code.getSelectedItem().toString().equalsIgnoreCase("+39(Italy)")){
				country_code_value="39";
			}
			    else if( country_code.getSelectedItem().toString().equalsIgnoreCase("+92(Pakisthan)")){
				country_code_value="92";
			}
			else if( country_code.getSelectedItem().toString().equalsIgnoreCase("+44(UK)")){
				country_code_value="44";
			   }else if( country_code.getSelectedItem().toString().equalsIgnoreCase("+57(Columbia)")){
				country_code_value="57";
			}
			  else if( country_code.getSelectedItem().toString().equalsIgnoreCase("+60(Malaysia)")){
				country_code_value="60";
			}
			   else if( country_code.getSelectedItem().toString().equalsIgnoreCase("+64(New Zealand)")){
				country_code_value="64";
			}
		}


		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

}
