/*
 * Robolectric tests that drive the app's call features end to end: ringing and idle phone-state
 * broadcasts, the outgoing-call broadcast and its panel, the settings screen and the call-blocker
 * screens. A shadow of TelecomManager counts endCall calls. A stub provider registered under the
 * contacts authority returns one named contact, and only for NUMBER. Each case is set up through
 * preferences in call_setings and rows written with DatabaseClass. Results are read from toasts,
 * started intents, window-manager views and dialogs. Every broadcast is followed by idling the
 * main looper so that the receivers have run before the asserts.
 */
package com.zenlanex.mobilenumberlocationinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlanex.mobilenumberlocationinfo.callblocker.BlockSelection;
import com.zenlanex.mobilenumberlocationinfo.callblocker.BlockedList;
import com.zenlanex.mobilenumberlocationinfo.callblocker.CallMainActivity;
import com.zenlanex.mobilenumberlocationinfo.callblocker.DatabaseClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallsTest.CountingTelecomManager.class)
public class CallsTest {
    /**
     * The only number the stub contacts provider knows. The tests also expect the bundled database
     * to map its country code and series to an operator and a region.
     */
    private static final String NUMBER = "+919830012345";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Counts the calls that reach TelecomManager.endCall. */
    @Implements(TelecomManager.class)
    public static class CountingTelecomManager {
        /**
         * Static so that the tests can read it. setUp resets it because the shadow class outlives
         * each test.
         */
        static int ended;

        @Implementation
        protected boolean endCall() {
            // Returning true reports the call as ended, as the platform would.
            ended++;
            return true;
        }
    }

    /** Stands in for the phone's contacts: one contact, Asha, with NUMBER. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "display_name", "photo_uri"});
            // Matches on the last path segment, where a phone-lookup URI carries the number. Any
            // other number gets an empty cursor, which the app shows as Unknown number.
            if (NUMBER.equals(uri.getLastPathSegment())) {
                // The row holds, in order, a contact id, a display name and a null photo URI, so
                // the no-photo path is exercised.
                cursor.addRow(new Object[]{"7", "Asha", null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        CountingTelecomManager.ended = 0;
        // Registers the stub under ContactsContract.AUTHORITY so that the app's contact lookups
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * Uses commit rather than apply, so the value is stored before the next broadcast reads it.
     */
    private void settings(String key, boolean value) {
        app.getSharedPreferences("call_setings", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * The message flag is always on and only the call flag varies. InsertData replaces, so calling
     * this again for the same number overwrites its flags.
     */
    private void block(String number, boolean call) {
        DatabaseClass db = new DatabaseClass(app);
        db.open();
        db.InsertData(number, true, call);
        db.close();
    }

    /** Sends the phone-state broadcast the way the phone does, to every receiver registered for it. */
    private void phoneState(String state, String number) {
        // incoming_number is the extra in which the platform sends the caller's number.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra("incoming_number", number));
        // Runs the queued receivers now; without this the asserts would find no toast, started
        // activity or endCall count.
        ShadowLooper.idleMainLooper();
    }

    private void ringing(String number) {
        // Cleared first so that getLatestToast is null unless this call showed a toast.
        ShadowToast.reset();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    /**
     * With default settings, a ringing known number shows a toast with its operator, region and
     * operator logo. A number whose series is missing from the database shows an empty operator.
     * With in_call_value off, no toast is shown at all.
     */
    @Test
    public void ringingCallShowsOperatorAndCircleWhenSwitchedOn() {
        ringing(NUMBER);
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("Vodafone", ((TextView) view.findViewById(R.id.privider)).getText().toString());
        assertEquals("Kolkata Telecom Region", ((TextView) view.findViewById(R.id.location)).getText().toString());
        assertEquals(R.drawable.vodafone,
                shadowOf(((ImageView) view.findViewById(R.id.privider_image)).getDrawable()).getCreatedFromResId());

        // The series after the country code has no row in the numberseries table, so the lookup
        // finds nothing and the operator text stays empty.
        ringing("+911234012345");
        assertEquals("", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.privider)).getText().toString());

        settings("in_call_value", false);
        ringing(NUMBER);
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * A call is ended only when isenabled is on and the number's call flag is on. In that case no
     * caller toast appears. With either switch off, the endCall count stays at 1 from the first
     * case.
     */
    @Test
    public void blockedNumberIsEndedOnlyWithItsCallFlagAndBlockingOn() {
        settings("isenabled", true);
        block(NUMBER, true);
        ringing(NUMBER);
        assertEquals(1, CountingTelecomManager.ended);
        assertNull(ShadowToast.getLatestToast());

        // Replaces the row with the call flag off while the message flag stays on.
        block(NUMBER, false);
        ringing(NUMBER);
        assertEquals(1, CountingTelecomManager.ended);

        block(NUMBER, true);
        // Blocking is switched off while the row still has its call flag on, so the ordinary
        // caller toast comes back.
        settings("isenabled", false);
        ringing(NUMBER);
        assertEquals(1, CountingTelecomManager.ended);
        assertTrue(ShadowToast.getLatestToast() != null);
    }

    /**
     * Sends the outgoing-call broadcast. If the app started a screen, this checks that the number
     * travels in the _PHONE_NUMBER extra and builds that OutgoingActivity through setup. Returns
     * null when nothing was started.
     */
    private OutgoingActivity placeCall(String number) {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(number, started.getStringExtra("_PHONE_NUMBER"));
        return Robolectric.buildActivity(OutgoingActivity.class, started).setup().get();
    }

    /** The caller panels that stand in the window manager. */
    private static List<View> panels(Context context) {
        // The shadow's view list is copied so that removing entries leaves the shadow untouched.
        List<View> views = new ArrayList<View>(((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews());
        for (Iterator<View> it = views.iterator(); it.hasNext(); ) {
            // Keeps only views that contain the privider field, which marks a caller panel among
            // the other windows.
            if (it.next().findViewById(R.id.privider) == null) {
                it.remove();
            }
        }
        return views;
    }

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /**
     * Placing a call to a number with no contact shows a panel with the operator, the region and
     * the number in the name field. Its call button starts ACTION_CALL on a tel URI and finishes
     * the activity. For the known contact, each other button removes the panel. Block, track and
     * save start their screens, save through the insert action with the number, and close starts
     * nothing. With out_call_value off, no screen is started.
     */
    @Test
    public void outgoingCallShowsPanelWhoseButtonsWork() {
        OutgoingActivity outgoing = placeCall("+919831012345");
        // The newest panel is the last entry in the window manager's list.
        View panel = panels(outgoing).get(panels(outgoing).size() - 1);
        assertEquals("Airtel", text(panel, R.id.privider));
        assertEquals("Kolkata Telecom Region", text(panel, R.id.location));
        assertEquals("+919831012345", text(panel, R.id.caller_name));
        panel.findViewById(R.id.pop_call).performClick();
        Intent call = shadowOf(outgoing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919831012345", call.getData().toString());
        assertTrue(outgoing.isFinishing());

        // buttons and opens are parallel arrays: opens[i] is the class or action that buttons[i]
        // must start, or null when it must start nothing.
        int[] buttons = {R.id.pop_block, R.id.pop_track, R.id.pop_save, R.id.close};
        String[] opens = {CallMainActivity.class.getName(), NumberLocatorFragment.class.getName(),
                ContactsContract.Intents.Insert.ACTION, null};
        for (int i = 0; i < buttons.length; i++) {
            outgoing = placeCall(NUMBER);
            panel = panels(outgoing).get(panels(outgoing).size() - 1);
            assertEquals("Asha", text(panel, R.id.caller_name));
            panel.findViewById(buttons[i]).performClick();
            assertFalse(panels(outgoing).contains(panel));
            Intent next = shadowOf(outgoing).getNextStartedActivity();
            if (opens[i] == null) {
                assertNull(next);
            } else if (next.getComponent() != null) {
                assertEquals(opens[i], next.getComponent().getClassName());
            } else {
                assertEquals(opens[i], next.getAction());
                assertEquals(NUMBER, next.getStringExtra(ContactsContract.Intents.Insert.PHONE));
            }
        }

        settings("out_call_value", false);
        assertNull(placeCall(NUMBER));
    }

    /**
     * Sends an idle phone state and expects PhonestateActivity to start. It builds that screen and
     * checks that the dialog shows the expected name and number. Close must then dismiss the
     * dialog and finish the screen.
     */
    private void afterCall(String number, String name) {
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, number);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PhonestateActivity.class.getName(), started.getComponent().getClassName());
        PhonestateActivity screen = Robolectric.buildActivity(PhonestateActivity.class, started).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(name, text(dialog, R.id.caller_name));
        assertEquals(number, text(dialog, R.id.caller_number));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterCallDialogNamesTheCaller() {
        afterCall(NUMBER, "Asha");
        // A number the stub provider does not know is named Unknown number.
        afterCall("+919810000000", "Unknown number");
    }

    /**
     * Both in_check and out_check start checked, and each click is stored, as a freshly built
     * SettingsActivity shows.
     */
    @Test
    public void settingsBoxesKeepTheirState() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(((CheckBox) settings.findViewById(R.id.in_check)).isChecked());
        ((CheckBox) settings.findViewById(R.id.in_check)).performClick();
        settings = Robolectric.setupActivity(SettingsActivity.class);
        assertFalse(((CheckBox) settings.findViewById(R.id.in_check)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.out_check)).isChecked());
        ((CheckBox) settings.findViewById(R.id.out_check)).performClick();
        settings = Robolectric.setupActivity(SettingsActivity.class);
        assertFalse(((CheckBox) settings.findViewById(R.id.out_check)).isChecked());
    }

    /**
     * Measures and lays out the ListView at a fixed size so that its rows exist as children;
     * without this, getChildCount returns zero.
     */
    private static ListView blockList(BlockedList list) {
        ListView view = list.findViewById(R.id.list_item_iterator);
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Checks that the call-blocking switch is stored across screen rebuilds. It then adds numbers
     * through BlockSelection, checks the rows and flags that BlockedList shows, edits and deletes
     * a row, and checks that back from the list returns to BlockSelection.
     */
    @Test
    public void callBlockerKeepsItsSwitchAndEditsTheBlockList() {
        CallMainActivity main = Robolectric.setupActivity(CallMainActivity.class);
        main.findViewById(R.id.block_calls).performClick();
        assertTrue(((CheckBox) Robolectric.setupActivity(CallMainActivity.class).findViewById(R.id.block_calls)).isChecked());
        main.findViewById(R.id.block_calls_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        BlockSelection selection = Robolectric.buildActivity(BlockSelection.class, next).setup().get();

        // The empty entry only triggers the rejection toast, so two rows result.
        for (String number : new String[]{"", "+919810011111", "+919820022222"}) {
            ((EditText) selection.findViewById(R.id.number)).setText(number);
            selection.findViewById(R.id.add).performClick();
        }
        assertEquals("+919820022222 blocked", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Enter a number to block"));
        selection.findViewById(R.id.show_list).performClick();
        BlockedList list = Robolectric.buildActivity(BlockedList.class, shadowOf(selection).getNextStartedActivity()).setup().get();
        ListView rows = blockList(list);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("+919810011111", text(first, R.id.number));
        assertTrue(((CheckBox) first.findViewById(R.id.chkMsg)).isChecked());
        assertTrue(((CheckBox) first.findViewById(R.id.chkCall)).isChecked());

        // Unchecking the call box writes "0" to column 2, while column 1, the message flag, stays
        // "1".
        first.findViewById(R.id.chkCall).performClick();
        DatabaseClass db = new DatabaseClass(app);
        db.open();
        Cursor stored = db.getData();
        stored.moveToFirst();
        assertEquals("0", stored.getString(2));
        assertEquals("1", stored.getString(1));

        first.findViewById(R.id.btnDelete).performClick();
        // Laid out again so that the child views reflect the deletion.
        rows = blockList(list);
        assertEquals(1, rows.getChildCount());
        assertEquals("+919820022222", text(rows.getChildAt(0), R.id.number));

        // Back from the list starts BlockSelection rather than simply closing.
        list.onBackPressed();
        assertEquals(BlockSelection.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
