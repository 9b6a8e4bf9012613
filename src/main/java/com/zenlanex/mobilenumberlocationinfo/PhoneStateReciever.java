/*
 * Reacts to phone-state broadcasts. When the "state" extra reports the line idle, it resolves the
 * "incoming_number" extra to a contact name and starts PhonestateActivity with both values as
 * extras. getContactDisplayNameByNumber runs a phone-lookup query and returns the first row's
 * display name, or "Unknown number" when nothing matches or the query throws.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

public class PhoneStateReciever extends BroadcastReceiver
{
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Any exception, including the NullPointerException from a missing state extra, is printed
        // and the broadcast is otherwise dropped.
        try {
            final String state = intent.getStringExtra("state");
            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                final String phonenumber = intent.getStringExtra("incoming_number");
                final String names=this.getContactDisplayNameByNumber(phonenumber,context);
                // A receiver's context has no task of its own to start the screen in.
                final Intent intents = new Intent(context, PhonestateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents.putExtra("Number", phonenumber);
                intents.putExtra("names", names);
                context.startActivity(intents);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getContactDisplayNameByNumber(String number,Context context) {

        String name = "Unknown number";

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        ContentResolver contentResolver = context.getContentResolver();
        Cursor contactLookup = contentResolver.query(uri, null, null, null, null);

        try {
            if (contactLookup != null && contactLookup.getCount() > 0) {
                // Only the first matching contact's name is used. The cursor is closed in the
                // finally block on every path.
                contactLookup.moveToNext();
                name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            }
        } catch (Throwable e) {
            // a failed lookup keeps the default name
        } finally {
            if (contactLookup != null) {
                contactLookup.close();
            }
        }

        return name;
    }

}
