/*
 * Shows an overlay panel at the bottom of the screen for the phone number passed in the
 * "_PHONE_NUMBER" extra. The panel combines an operator and location row from the local database
 * with the name and photo of the matching device contact. onCreate cuts the number down to a
 * country code and a four-digit prefix, queries the database through DBAdapters, and looks up the
 * contact by the full number. It then hands both results to createPanel, which inflates the layout
 * and adds it through the WindowManager instead of setting it as the activity's content. The
 * panel's buttons dial, open the blocker screen, save the contact or open the locator, and each of
 * them removes the overlay before finishing; lifecycle callbacks and touches also tear it down,
 * with isFinishing checks skipping removal once a path has already done it.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.zenlanex.mobilenumberlocationinfo.callblocker.CallMainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class OutgoingActivity extends Activity implements View.OnClickListener {
    ImageView image;
    TextView provider_name, location_name;
    DBAdapters dbAdapter;
    /**
     * Database row for the number's prefix. createPanel reads column 3 as the operator and column
     * 4 as the location, and onDestroy closes it.
     */
    Cursor operatorCursor;
    /**
     * Two-digit country code cut from the number, or "91" for 10- and 11-character numbers. It
     * stays null for any other length, which skips the database query.
     */
    String country_code;
    private LayoutInflater layoutInflater;
    private LinearLayout adView;
    private LinearLayout rootLayout;
    private LinearLayout nativeAdContainer;
    /**
     * The inflated overlay. It lives in its own window through windowManager, so every exit path
     * must remove it there.
     */
    private View myview;
    /**
     * Set by createPanel from isConnectingToInternet each time a panel is built. Being static, one
     * value is shared across all instances of this class.
     */
    static Boolean isInternetPresent;
    private WindowManager windowManager;
    private NativeAd nativeAd;
    private Button nativeAdCallToAction;
    private String contactId;
    private String name;
    private String photoUri;
    private String groups;
    private CircleImageView _profilepic;
    private TextView _call_name;
    private Button _call_button;
    private Button _block_button;
    private Button _track_button;
    private Button _save_button;
    private ImageView _close;
    /**
     * Starts as the raw extra and, for the four recognised lengths, is overwritten with the
     * four-digit prefix used for the database query.
     */
    private String number = null;
    /**
     * The full, unmodified number. It is used for the contact lookup, the name line, dialling and
     * saving.
     */
    private String phoneNumber = null;
    private static final String TAG = "Lifecycle";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title, full screen and a transparent background, the activity window shows
        // nothing itself; what the user sees is the overlay added in createPanel.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A missing extra gives null, and the panel is then built with no operator data and an
        // empty name line.
        number = this.getIntent().getStringExtra("_PHONE_NUMBER");
        if (number != null) {


            phoneNumber = number;
            // Splits by length. "+911234567890" (13) gives code "91" and prefix "1234";
            // "911234567890" (12) gives the same from positions 0 and 2; "1234567890" (10) takes
            // code "91" and prefix "1234". Any other length leaves number whole and country_code
            // null.
            if (number.length() == 13) {

                country_code = number.substring(1, 3);
                number = number.substring(3, 7);

                Log.d("Receiver", country_code + "\n" + number);
            } else if (number.length() == 10) {
                country_code = "91";
                number = number.substring(0, 4);

            } else if (number.length() == 11) {
                country_code = "91";
                number = number.substring(0, 4);

            } else if (number.length() == 12) {
                country_code = number.substring(0, 2);
                number = number.substring(2, 6);

            }
            // createDatabase runs before open on every launch, and both come before the
            // get_details call below.
            dbAdapter = new DBAdapters(this);
            dbAdapter.createDatabase();
            dbAdapter.open();


            // number cannot be null here. A null country_code means the length matched none of the
            // cases above, so the else branch builds the panel with the still-null operatorCursor.
            if (number.length() > 0 && country_code != null && country_code.length() > 0) {

                // Looks up the prefix under the country code. The row count then picks between the
                // two branches below, which differ only in how a missing contact is handled.
                operatorCursor = dbAdapter.get_details(number, country_code);


                if (operatorCursor.getCount() > 0) {

                    // The contact lookup uses the full phoneNumber, not the shortened prefix held
                    // in number.
                    ContentResolver contentResolver = getContentResolver();
                    Cursor c = contentResolver.query(
                            Uri.withAppendedPath(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                                    Uri.encode(phoneNumber)),
                            null,
                            null,
                            null,
                            null);
                    Log.e(TAG, "Cursor Length" + c.getCount());
                    // moveToFirst is false when no contact matches, and the panel is then shown
                    // with operator data only.
                    if (c != null && c.moveToFirst()) {
                        // A CursorIndexOutOfBoundsException is swallowed. Any of name, photoUri
                        // and groups not yet assigned keeps its earlier value, which is null on a
                        // new activity.
                        try {

                            contactId = c.getString(
                                    c.getColumnIndex(ContactsContract.PhoneLookup.CONTACT_ID));
                            name = c.getString(c.getColumnIndex(
                                    ContactsContract.PhoneLookup.DISPLAY_NAME));
                            Log.v("contact_name", "" + name);
                            photoUri = c.getString(
                                    c.getColumnIndex(ContactsContract.Contacts.Photo.PHOTO_URI));
                            // getGroups needs the contactId read just above. Its comma-separated
                            // result reaches createPanel as grpname.
                            groups = getGroups(contentResolver, contactId);
                        } catch (CursorIndexOutOfBoundsException ex) {

                        }
                        c.close();
                        createPanel(operatorCursor, this,name,photoUri, groups);
                    } else {
                        c.close();
                        createPanel(operatorCursor, this,null,null, null);
                    }
                } else {
                    ContentResolver contentResolver = getContentResolver();
                    Cursor c = contentResolver.query(
                            Uri.withAppendedPath(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
                                    Uri.encode(phoneNumber)),
                            null,
                            null,
                            null,
                            null);
                    // In this branch get_details found no row. When a contact matches, createPanel
                    // shows its name and photo with the operator and place reported as not found.
                    if (c != null && c.moveToFirst()) {
                        try {

                            contactId = c.getString(
                                    c.getColumnIndex(ContactsContract.PhoneLookup.CONTACT_ID));
                            name = c.getString(c.getColumnIndex(
                                    ContactsContract.PhoneLookup.DISPLAY_NAME));
                            Log.v("contact_name", "" + name);
                            photoUri = c.getString(
                                    c.getColumnIndex(ContactsContract.Contacts.Photo.PHOTO_URI));
                            groups = getGroups(contentResolver, contactId);
                        } catch (CursorIndexOutOfBoundsException ex) {

                        }
                        c.close();
                        createPanel(operatorCursor, this, name,photoUri, groups);
                    } else if (c != null) {
                        c.close();
                    }
                }
            } else {

                // Reached when country_code is null; operatorCursor has not been assigned, so
                // createPanel shows the not-found texts.
                createPanel(operatorCursor, this, null, null,  null);
            }
        } else {

            createPanel(null, this, null,null,  null);
        }

    }


    /**
     * Reads the contact's group-membership data rows to collect group row IDs, then queries Groups
     * with an IN clause that has one placeholder per ID. The titles of groups marked neither
     * auto-add nor favourites are joined with ", ". The result is null when the contact has no
     * memberships or the group query returns nothing, and empty when every group was skipped.
     */
    private String getGroups(ContentResolver contentResolver, String contactId) {
        Cursor cursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID},
                ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.Data.CONTACT_ID + "=?",
                new String[]{ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, contactId},
                null
        );

        String ret = null;

        if (cursor != null && cursor.moveToFirst()) {

            int len = cursor.getCount();

            String[] ids = new String[len];

            String where = "";

            // For IDs 3 and 7 the loop builds "?,?", so the later selection becomes "_id IN (?,?)"
            // with ids bound as its arguments rather than pasted into the SQL.
            for (int i = 0; i < ids.length; i++) {
                ids[i] = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID));

                where += "?";

                if (i < ids.length - 1) {
                    where += ",";
                }

                // The loop is bounded by the row count, not by the return value of moveToNext, so
                // stepping past the last row is harmless.
                cursor.moveToNext();
            }

            // The membership cursor is closed before the same variable is reused for the group
            // query.
            cursor.close();

            String[] projection = new String[]{
                    ContactsContract.Groups._ID,
                    ContactsContract.Groups.TITLE,
                    ContactsContract.Groups.AUTO_ADD,
                    ContactsContract.Groups.FAVORITES
            };

            cursor = contentResolver.query(
                    ContactsContract.Groups.CONTENT_URI,
                    projection,
                    ContactsContract.Groups._ID + " IN (" + where + ")",
                    ids,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                // Starting from "" instead of null records that the group query returned rows,
                // even if every group is then skipped.
                ret = "";

                while (!cursor.isAfterLast()) {
                    boolean autoAdd = cursor.getInt(
                            cursor.getColumnIndex(ContactsContract.Groups.AUTO_ADD)) == 1;
                    boolean favourite = cursor.getInt(
                            cursor.getColumnIndex(ContactsContract.Groups.FAVORITES)) == 1;

                    // Example with rows Work, a favourites group and Family in that order: Work
                    // gives "Work, ", the favourites row is skipped, and Family, the last row,
                    // gives "Work, Family".
                    if (!autoAdd && !favourite) {
                        String name = cursor.getString(
                                cursor.getColumnIndex(ContactsContract.Groups.TITLE));

                        ret += name;

                        // When a kept group is the last row, the loop stops here, so no separator
                        // follows it and the moveToNext below is skipped.
                        if (cursor.isLast()) {
                            break;
                        } else {
                            ret += ", ";
                        }
                    }

                    cursor.moveToNext();
                }
                // An auto-add or favourite last row leaves a separator behind, taken off here.
                if (ret.endsWith(", ")) {
                    ret = ret.substring(0, ret.length() - 2);
                }

                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return ret;
    }

    /**
     * Builds and attaches the overlay panel. The contact part uses only contactName and
     * photoUri. An operator cursor with rows supplies the logo, operator and location.
     */
    private void createPanel(Cursor operatorCursor, OutgoingActivity context, String contactName, String photoUri,
                             String grpname) {


        // Window type is TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before. Either
        // kind of window needs the draw-over-other-apps permission to be added.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE sends key input, and touches outside the panel, to the windows behind
        // it. FLAG_WATCH_OUTSIDE_TOUCH lets the panel receive ACTION_OUTSIDE for those touches.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSPARENT);
        // The constructor's MATCH_PARENT height is overridden, so the panel wraps its content
        // across the full width at the bottom edge.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.BOTTOM;


        // Inflated with no parent because it becomes the root of its own window.
        myview = layoutInflater.inflate(R.layout.toast_custom_layout1, null);
        isInternetPresent = isConnectingToInternet();


        _profilepic=(CircleImageView)myview.findViewById(R.id.profile_pic);

        // A null or empty photo URI falls back to the default user drawable.
        if(TextUtils.isEmpty(photoUri)){
            _profilepic.setImageDrawable(context.getResources().getDrawable(R.drawable.pop_user));
        }else{
            _profilepic.setImageURI(Uri.parse(photoUri));
        }



        //Persons name/number

        _call_name=(TextView)myview.findViewById(R.id.caller_name);


        // The name line shows the contact name if there is one, else the raw number. A null number
        // or that one fixed number string leaves it empty.
        if(!TextUtils.isEmpty(contactName)){
            _call_name.setText(contactName);
        }
        else
        {

            if (phoneNumber == null) {

                _call_name.setText("");
            } else {

                if (phoneNumber.equals("8888888888")) {
                    _call_name.setText("");

                } else {

                    _call_name.setText(phoneNumber);
                }
            }


        }




        //Custom Layout Findviewbyid

        image = (ImageView) myview.findViewById(R.id.privider_image);
        provider_name = (TextView) myview.findViewById(R.id.privider);
        location_name = (TextView) myview.findViewById(R.id.location);

        // All five clickable views share this activity as their listener, and onClick tells them
        // apart by view ID.
        _call_button=(Button)myview.findViewById(R.id.pop_call);
        _block_button=(Button)myview.findViewById(R.id.pop_block);
        _track_button=(Button)myview.findViewById(R.id.pop_track);
        _save_button=(Button)myview.findViewById(R.id.pop_save);


        //Buttons Listeners

        _call_button.setOnClickListener(this);
        _block_button.setOnClickListener(this);
        _track_button.setOnClickListener(this);
        _save_button.setOnClickListener(this);
        _close=(ImageView)myview.findViewById(R.id.close);
        _close.setOnClickListener(this);



        // Each of the three branches adds the same view with the same params; only the operator
        // and place texts differ.
        if (operatorCursor == null) {
            location_name.setText("Place not found");
            provider_name.setText("Operator not found");
            if (myview != null)
                windowManager.addView(myview, params);

        } else {

            if (operatorCursor.getCount() > 0) {
                // Only the first row is used. showLogo reads the current row, so the cursor has to
                // be positioned before that call.
                operatorCursor.moveToFirst();
                showLogo(operatorCursor, image);
                location_name.setText(operatorCursor.getString(4).toString());
                provider_name.setText(operatorCursor.getString(3).toString());
                if (myview != null)
                    windowManager.addView(myview, params);

            } else {
                location_name.setText("Place not found");
                provider_name.setText("Operator not found");
                if (myview != null)
                    windowManager.addView(myview, params);
            }
        }
    }

    /**
     * Shows the logo of the operator in column 3 of the cursor's current row. Incomming uses it too.
     */
    static void showLogo(Cursor operatorCursor, ImageView image) {
        // Operator names are compared ignoring case, and the first matching branch wins. A name
        // that matches none of them gets the notavailable drawable.
        if (operatorCursor.getString(3).toString().equalsIgnoreCase("idea"))
            image.setImageResource(R.drawable.idea);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("airtel"))
            image.setImageResource(R.drawable.airtel);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("vodafone"))
            image.setImageResource(R.drawable.vodafone);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("aircel"))
            image.setImageResource(R.drawable.aircel);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("RELIANCE CDMA"))
            image.setImageResource(R.drawable.relliance);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("CELLONE GSM"))
            image.setImageResource(R.drawable.cellone);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("LOOP MOBILE"))
            image.setImageResource(R.drawable.loop);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("TATA INDICOM"))
            image.setImageResource(R.drawable.tataindicom);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("DATACOM"))
            image.setImageResource(R.drawable.datacom);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("ETISALAT"))
            image.setImageResource(R.drawable.etisalat);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("DOLPHIN"))
            image.setImageResource(R.drawable.dolphin);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("RELIANCE GSM"))
            image.setImageResource(R.drawable.relliance);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("UNINOR"))
            image.setImageResource(R.drawable.uninor);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("S TEL"))
            image.setImageResource(R.drawable.stel);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("MTS CDMA"))
            image.setImageResource(R.drawable.mts);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("TATA DOCOMO"))
            image.setImageResource(R.drawable.docomo);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("CELLONE GSM"))
            image.setImageResource(R.drawable.cellone);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("PING CDMA"))
            image.setImageResource(R.drawable.ping);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("SPICE"))
            image.setImageResource(R.drawable.spice);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("T24 (BIG BAZAAR)"))
            image.setImageResource(R.drawable.t24);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("VIRGIN MOBILE GSM"))
            image.setImageResource(R.drawable.virgin);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("WIND"))
            image.setImageResource(R.drawable.wind);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("Vodafone"))
            image.setImageResource(R.drawable.vodafone);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("H3G"))
            image.setImageResource(R.drawable.h3g);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("Mobilink"))
            image.setImageResource(R.drawable.mobilink);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("Zong"))
            image.setImageResource(R.drawable.zong);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("SCOM"))
            image.setImageResource(R.drawable.scom);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("Isle of Man"))
            image.setImageResource(R.drawable.ilse);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("Comcel"))
            image.setImageResource(R.drawable.comcel);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("DiGi"))
            image.setImageResource(R.drawable.digi);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("RighTel"))
            image.setImageResource(R.drawable.rightel);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("MTN Irancell"))
            image.setImageResource(R.drawable.irn);
        else if (operatorCursor.getString(3).toString()
                .equalsIgnoreCase("Jio"))
            image.setImageResource(R.drawable.jio);
        else
            image.setImageResource(R.drawable.notavailable);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before the view is removed here. The
        // isFinishing checks in onStop and onDestroy then skip a second removal.
        super.onBackPressed();
        if (windowManager != null)
            windowManager.removeView(myview);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        // Leaving the activity without finishing it, for example when another screen covers it,
        // removes the panel and finishes. Every finish call in this class comes with its own
        // removeView, so the finishing case is skipped.
        if (!isFinishing()) {
            if (windowManager != null)
                if (myview != null) {
                    windowManager.removeView(myview);
                    finish();
                }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on the transparent activity window around the panel land here. Any such touch
        // dismisses the panel, and returning true consumes it.
        if (!isFinishing()) {
            if (windowManager != null)
                if (myview != null) {
                    windowManager.removeView(myview);
                    finish();
                }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // The operator cursor is closed here and nowhere else. createPanel has already read it by
        // this point.
        if (operatorCursor != null) {
            operatorCursor.close();
        }
        if (!isFinishing()) {
            if (windowManager != null)
                if (myview != null){
                    windowManager.removeView(myview);
                    finish();

                }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {

        // The close icon only needs windowManager, which createPanel sets before any button can be
        // pressed.
        if(v.getId()==R.id.close) {
            if (windowManager != null) {
                windowManager.removeView(myview);
                finish();
            }


        }

        // The panel is removed before the call starts. Only the full number is dialled, and
        // without one a toast is shown instead. Any exception from startActivity, such as a
        // SecurityException without CALL_PHONE, also ends in a toast.
        if(v.getId()==R.id.pop_call){
            if(myview!=null)
            {
                windowManager.removeView(myview);
                finish();
            }

            try {

                if(phoneNumber!=null) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(callIntent);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Unable to Fetch Number",Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),"Unable to make the call",Toast.LENGTH_LONG).show();
            }



        }

        // The blocker screen is started first, and then the panel is removed and this activity
        // finishes.
        if(v.getId()==R.id.pop_block){
            if(myview!=null){
                Intent mIntent=new Intent(OutgoingActivity.this,CallMainActivity.class);
                startActivity(mIntent);
                windowManager.removeView(myview);
                finish();
            }

        }

        if(v.getId()==R.id.pop_save){
            if(myview!=null)
            {
                // Opens the system insert-contact screen, prefilled with the looked-up name (null
                // when no contact matched) and the full number.
                Intent in=new Intent(ContactsContract.Intents.Insert.ACTION);
                in.setType(ContactsContract.Contacts.CONTENT_TYPE);
                in.putExtra(ContactsContract.Intents.Insert.NAME,name);
                in.putExtra(ContactsContract.Intents.Insert.PHONE,phoneNumber);
                startActivity(in);
                windowManager.removeView(myview);
                finish();
            }
        }

        // Opens NumberLocatorFragment through an explicit intent, then dismisses the panel.
        if(v.getId()==R.id.pop_track){
            if(myview!=null)
            {
                Intent intent=new Intent(OutgoingActivity.this,NumberLocatorFragment.class);
                startActivity(intent);
                windowManager.removeView(myview);
                finish();

            }
        }


    }


    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the
     * ConnectivityManager or its list is null, or when no network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo anInfo : info)
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }
}
