/*
 * Lets the user pick a country calling code and type a number, then passes both toward
 * DetailsActivity. initComponent fills spinnerList with code and country pairs, shows them through
 * Adapter, and registers this activity as the selection listener, so onItemSelected keeps
 * selectedCode in step with the spinner. A search click runs buildDetailsIntent, which stores
 * either a DetailsActivity intent or null in the intent field. showInterstitial then passes that
 * field to MyAdsManager together with the ad unit ids from resources.
 */
package com.zenlanex.mobilenumberlocationinfo.LocationService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.example.adsmodule.MyAdsManager;
import com.zenlanex.mobilenumberlocationinfo.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class LocationActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    private final String TAG = LocationActivity.class.getSimpleName();
    Button mSearchButton;
    EditText mEnterNumberEdt;
    /**
     * Raw field text, kept as typed; any spaces are left for DetailsActivity to remove.
     */
    String mNumber;
    /**
     * Read by buildDetailsIntent and written only by onItemSelected.
     */
    String selectedCode;
    /**
     * Written by buildDetailsIntent and read by showInterstitial. It outlives a click, so each
     * click must overwrite it.
     */
    private Intent intent;
    Spinner mCountrySpinner;
    /**
     * Backs both the adapter and onItemSelected, so a position reported by the spinner is an index
     * into this list.
     */
    ArrayList<Model> spinnerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // initComponent runs before the click listener is attached because mSearchButton is
        // assigned there.
        initComponent();
        RelativeLayout relativeNativeBannerContainer = findViewById(R.id.relative_native_banner_container);
        MyAdsManager.Load_FB_Native_Banner(this, relativeNativeBannerContainer, getResources().getString(R.string.fb_native_banner_id), "", "");
        // Each click reruns both steps, so the number and code are read at click time rather than
        // when they were entered.
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters. buildDetailsIntent() rebuilds the intent, then
                // showInterstitial() hands it on. With an empty field the intent is null, so
                // nothing is started.
                buildDetailsIntent();
                showInterstitial();
            }
        });
        // Hides the soft keyboard if some view already holds focus once the layout is set; with no
        // focused view nothing happens.
        View view = this.getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    public void initComponent() {
        mSearchButton = (Button) findViewById(R.id.search_btn);
        mEnterNumberEdt = (EditText) findViewById(R.id.edt_enter_number);
        mCountrySpinner = (Spinner) findViewById(R.id.simple_spinner);
        ImageView imgBack = findViewById(R.id.img_back);
        // The back image finishes the activity without building an intent.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Must come before the adapter is built, since the adapter is handed spinnerList.
        spinnerData();
        // The spinner reports its initial selection, position 0, once the adapter is set. Until
        // then selectedCode is null.
        mCountrySpinner.setOnItemSelectedListener(this);

        // The same spinnerList reference is passed, so an adapter position and a spinnerList index
        // name the same row.
        mCountrySpinner.setAdapter(new Adapter(this, R.layout.custom_spinner_items, spinnerList, getResources()));
    }

    /**
     * List order is display order, and index 0 is the default selection. Only the first argument
     * reaches the request, as read through getCode(). Several codes carry spaces, which
     * DetailsActivity takes out before the request, and some rows share a code, e.g. "+1" for
     * Canada and USA, so those rows send identical requests. Uganda appears twice with the same
     * values.
     */
    public void spinnerData() {

        spinnerList = new ArrayList<>();
        // India is first, so "+91" is the code stored when the spinner reports its initial
        // selection.
        spinnerList.add(new Model("+91", "India"));
        spinnerList.add(new Model("+93", "Afghanistan"));
        spinnerList.add(new Model("+355", "Albania"));
        spinnerList.add(new Model("+213", "Algeria"));
        // Spaces are removed only in DetailsActivity, so "+1 684" with the number 1234567 becomes
        // +16841234567 in the request.
        spinnerList.add(new Model("+1 684", "American Samoa"));
        spinnerList.add(new Model("+376", "Andorra"));
        spinnerList.add(new Model("+244", "Angola"));
        spinnerList.add(new Model("+1 264", "Anguilla"));
        spinnerList.add(new Model("+54", "Argentina"));
        // The trailing space goes with the others before the request, so "+374 " sends the same
        // prefix as "+374".
        spinnerList.add(new Model("+374 ", "Armenia"));
        spinnerList.add(new Model("+297", "Aruba "));
        spinnerList.add(new Model("+247 ", "Ascension Island "));
        spinnerList.add(new Model("+61", "Australia"));
        spinnerList.add(new Model("+672 ", "Australian External Territories"));
        spinnerList.add(new Model("+43 ", "Austria "));
        spinnerList.add(new Model("+994 ", "Azerbaijan "));
        // Both the inner and the trailing spaces go, giving +1242 before the number.
        spinnerList.add(new Model("+1 242 ", "Bahamas"));
        spinnerList.add(new Model("+1 246 ", "Barbados"));
        spinnerList.add(new Model("+973 ", "Bahrain"));
        spinnerList.add(new Model("+880", "Bangladesh"));
        spinnerList.add(new Model("+375", "Belarus"));
        spinnerList.add(new Model("+32", "Belgium"));
        spinnerList.add(new Model("+591", "Bolivia"));

        // +387 is used again by the Herzegovina row, so both rows send the same prefix.
        spinnerList.add(new Model("+387", "Bosnia"));
        spinnerList.add(new Model("+55", "Brazil"));
        spinnerList.add(new Model("+359", "Bulgaria"));
        spinnerList.add(new Model("+237", "Cameroon"));
        spinnerList.add(new Model("+1", "Canada"));
        spinnerList.add(new Model("+235", "Chad"));
        spinnerList.add(new Model("+56", "Chile"));
        spinnerList.add(new Model("+86", "China"));

        spinnerList.add(new Model("+57", "Colombia"));
        spinnerList.add(new Model("+242", "Congo "));
        spinnerList.add(new Model("+506", "Costa Rica"));
        spinnerList.add(new Model("+385", "Croatia"));
        spinnerList.add(new Model("+53", "Cuba"));
        spinnerList.add(new Model("+357", "Cyprus"));
        spinnerList.add(new Model("+420", "Czech Republic"));
        spinnerList.add(new Model("+45", "Denmark"));

        spinnerList.add(new Model("+593", "Ecuador"));
        spinnerList.add(new Model("+20", "Egypt"));
        spinnerList.add(new Model("+503", "El Salvador"));
        spinnerList.add(new Model("+251", "Ethiopia"));
        spinnerList.add(new Model("+679", "Fiji"));
        spinnerList.add(new Model("+358", "Finland"));
        spinnerList.add(new Model("+33", "France"));
        spinnerList.add(new Model("+241", "Gabon"));

        spinnerList.add(new Model("+995", "Georgia"));
        spinnerList.add(new Model("+49", "Germany"));
        spinnerList.add(new Model("+233", "Ghana"));
        spinnerList.add(new Model("+350", "Gibraltar"));
        spinnerList.add(new Model("+30", "Greece "));
        spinnerList.add(new Model("+299", "Greenland "));
        spinnerList.add(new Model("+387", "Herzegovina"));
        spinnerList.add(new Model("+852", "Hong Kong"));
        spinnerList.add(new Model("+36", "Hungary"));

        spinnerList.add(new Model("+354", "Iceland "));
        spinnerList.add(new Model("+62", "Indonesia"));
        spinnerList.add(new Model("+98", "Iran"));
        spinnerList.add(new Model("+964", "Iraq"));
        spinnerList.add(new Model("+353", "Ireland"));
        spinnerList.add(new Model("+39", "Italy"));
        spinnerList.add(new Model("+225", "Ivory Coast"));
        spinnerList.add(new Model("+81", "Japan"));

        spinnerList.add(new Model("+962", "Jordan"));
        // Kazakhstan and the later Russia row share +7.
        spinnerList.add(new Model("+7", "Kazakhstan"));
        spinnerList.add(new Model("+254", "Kenya"));
        spinnerList.add(new Model("+82", "Korea"));
        spinnerList.add(new Model("+965", "Kuwait"));
        spinnerList.add(new Model("+856", "Laos "));
        spinnerList.add(new Model("+371", "Latvia"));
        spinnerList.add(new Model("+961", "Lebanon"));

        spinnerList.add(new Model("+231", "Liberia"));
        spinnerList.add(new Model("+218", "Libya"));
        spinnerList.add(new Model("+423", "Liechtenstein"));
        spinnerList.add(new Model("+370", "Lithuania"));
        spinnerList.add(new Model("+352", "Luxembourg"));
        spinnerList.add(new Model("+60", "Malaysia "));
        spinnerList.add(new Model("+960", "Maldives "));
        spinnerList.add(new Model("+223", "Mali "));

        spinnerList.add(new Model("+230", "Mauritius "));
        spinnerList.add(new Model("+356", "Malta "));
        spinnerList.add(new Model("+52", "Mexico "));
        spinnerList.add(new Model("+373", "Moldova "));
        spinnerList.add(new Model("+377", "Monaco "));
        spinnerList.add(new Model("+976", "Mongolia "));
        spinnerList.add(new Model("+212", "Morocco "));
        spinnerList.add(new Model("+258", "Mozambique "));

        spinnerList.add(new Model("+95", "Myanmar "));
        spinnerList.add(new Model("+264", "Namibia "));
        spinnerList.add(new Model("+31", "Netherlands "));
        spinnerList.add(new Model("+687", "New Caledonia"));
        // The leading space in this name is shown in the row as is, because spaces in names are
        // never stripped.
        spinnerList.add(new Model("+977", " Nepal"));
        spinnerList.add(new Model("+64", "New Zealand"));
        spinnerList.add(new Model("+234", "Nigeria"));
        spinnerList.add(new Model("+850", "North Korea"));

        spinnerList.add(new Model("+47", "Norway"));
        spinnerList.add(new Model("+968", "Oman"));
        spinnerList.add(new Model("+92", "Pakistan"));
        spinnerList.add(new Model("+507", "Panama"));
        spinnerList.add(new Model("+595", "Paraguay"));
        spinnerList.add(new Model("+51", "Peru "));
        spinnerList.add(new Model("+63", "Philippines"));
        spinnerList.add(new Model("+48", "Poland "));

        spinnerList.add(new Model("+351", "Portugal "));
        spinnerList.add(new Model("+974", "Qatar"));
        spinnerList.add(new Model("+40", "Romania"));
        spinnerList.add(new Model("+7", "Russia"));
        spinnerList.add(new Model("+250", "Rwanda "));
        spinnerList.add(new Model("+966", "Saudi Arabia"));
        spinnerList.add(new Model("+221", "Senegal "));
        spinnerList.add(new Model("+381", "Serbia"));

        spinnerList.add(new Model("+248", "Seychelles"));
        spinnerList.add(new Model("+232", "Sierra Leone "));
        spinnerList.add(new Model("+65", "Singapore"));
        spinnerList.add(new Model("+421", "Slovakia"));
        spinnerList.add(new Model("+252", "Somalia"));
        spinnerList.add(new Model("+27", "South Africa"));
        spinnerList.add(new Model("+34", "Spain"));
        spinnerList.add(new Model("+94", "Sri Lanka"));

        spinnerList.add(new Model("+249", "Sudan"));
        spinnerList.add(new Model("+46", "Sweden "));
        spinnerList.add(new Model("+41", "Switzerland "));
        spinnerList.add(new Model("+963", "Syria"));
        spinnerList.add(new Model("+886", "Taiwan"));
        spinnerList.add(new Model("+255", "Tanzania"));
        spinnerList.add(new Model("+66", "Thailand "));
        spinnerList.add(new Model("+216", "Tunisia "));

        spinnerList.add(new Model("+90", "Turkey "));
        // The two identical Uganda rows are separate positions, and either one sets selectedCode
        // to +256.
        spinnerList.add(new Model("+256", "Uganda"));
        spinnerList.add(new Model("+256", "Uganda"));
        spinnerList.add(new Model("+380", "Ukraine"));
        spinnerList.add(new Model("+971", "United Arab Emirates"));
        spinnerList.add(new Model("+44", "United Kingdom"));
        spinnerList.add(new Model("+598", "Uruguay "));
        spinnerList.add(new Model("+1", "USA"));

        spinnerList.add(new Model("+998", "Uzbekistan "));
        // Shares +39 with Italy.
        spinnerList.add(new Model("+39", "Vatican City"));
        spinnerList.add(new Model("+58", "Venezuela "));
        spinnerList.add(new Model("+84", "Vietnam "));
        spinnerList.add(new Model("+967", "Yemen "));
        spinnerList.add(new Model("+38", "Yugoslavia"));
        spinnerList.add(new Model("+243", "Zaire"));
        spinnerList.add(new Model("+260", "Zambia "));
        // Last row. Every row has a non-null code, so any selected position yields one.
        spinnerList.add(new Model("+263", "Zimbabwe"));
    }


    /**
     * Validates the field and builds the DetailsActivity intent, or clears it when the field is
     * empty. It does not start anything.
     */
    private void buildDetailsIntent() {

        // Only an exactly empty field is rejected. A field of spaces passes here, and since
        // DetailsActivity strips all spaces, the request then carries only the code.
        if (mEnterNumberEdt.getText().toString().equals("")) {
            mEnterNumberEdt.setError("Enter a number");
            // Clearing the field keeps the intent from an earlier valid search from being handed
            // on again.
            intent = null;
        } else {
            // Read after the empty check, so mNumber changes only when the field is non-empty.
            mNumber = mEnterNumberEdt.getText().toString();
            // valueOf turns a null selectedCode into the text null, which DetailsActivity then
            // puts before the number.
            String code = String.valueOf(selectedCode);

            // A fresh intent is built on each valid click, so extras from an earlier search never
            // carry over.
            intent = new Intent(LocationActivity.this, DetailsActivity.class);
            // These extra keys must match the ones DetailsActivity.initComponent reads.
            intent.putExtra("number_passed", mNumber);
            intent.putExtra("selected-country", code);
            Log.e("selected country", code);
        }
    }

    /**
     * The same MD5-to-hex routine as in DetailsActivity: it digests the default-charset bytes,
     * appends each byte through Integer.toHexString, and returns an empty string if MD5 is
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the code, the one the adapter shows in its code view. DetailsActivity puts it in
        // front of the number.
        selectedCode = spinnerList.get(position).getCode();
    }

    private void showInterstitial() {
        // The intent is null after an empty field (see the click handler). Starting the next
        // screen is left to the ad manager.
        MyAdsManager.CreateInterstitial(this,intent,getResources().getString(R.string.fb_intertitial_id_5),getResources().getString(R.string.admob_intertitial_id),getResources().getString(R.string.app_next_id));
    }
}
