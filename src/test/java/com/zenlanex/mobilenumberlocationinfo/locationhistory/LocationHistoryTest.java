/*
 * Covers recording of location history and the GPS tracker screens. giveFix sets what the network
 * provider reports. recordFromHome starts HomeActivity, takes the HistoryService it started, moves
 * that service's calendar back a day, sets the geocoder reply, runs onStartCommand and counts the
 * rows in DBAdapter's table. The other tests cover these behaviours: the interval and map-type
 * choices kept in preferences; the history list and its copy-to-clipboard buttons; the navigation
 * table; the settings dialog Myservice shows over other apps; and Settings_Gps deleting history
 * and opening its screens. Robolectric gives each test a fresh application, so tables and
 * preferences start empty.
 */
package com.zenlanex.mobilenumberlocationinfo.locationhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlanex.mobilenumberlocationinfo.HomeActivity;
import com.zenlanex.mobilenumberlocationinfo.MainActivity;
import com.zenlanex.mobilenumberlocationinfo.R;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.DataActivity;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.Interval;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.MapTypeActivty;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.Myservice;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.NavigationDB;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.Settings_Gps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void giveFix(boolean enabled, Location fix) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is set. Passing null leaves it with no last-known location.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Runs the service that HomeActivity started, with the geocoder answering the given address line, or none. */
    private int recordFromHome(String addressLine) throws InterruptedException {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // HomeActivity must start the service during setup; the class name check makes sure the
        // first started service is the history one.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HistoryService.class.getName(), started.getComponent().getClassName());
        HistoryService service = Robolectric.buildService(HistoryService.class, started).create().get();
        service.calendar.add(Calendar.DAY_OF_MONTH, -1); // it has been running since yesterday
        // When no address line is set, the Address carries no lines. The second test shows that
        // such a row stores an empty address.
        Address address = new Address(Locale.getDefault());
        if (addressLine != null) {
            address.setAddressLine(0, addressLine);
        }
        // The shadow geocoder answers any coordinates with this one-element list.
        shadowOf(service.geocoder).setFromLocation(Collections.singletonList(address));
        // Called directly with startId 1, because create() on the service controller does not
        // deliver the start intent.
        service.onStartCommand(started, 0, 1);
        // Waits a fixed 2 s in 100 ms steps, draining the main looper each time, so work on
        // another thread can finish and post back before the count.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        home.finish();
        // A new DBAdapter opens the same database, so the count reflects what the service wrote.
        return rows().getCount();
    }

    private Cursor rows() {
        DBAdapter db = new DBAdapter(app);
        db.openDatabase();
        return db.getAllValues();
    }

    private void store(String date, double lat, double lng, String address) {
        DBAdapter db = new DBAdapter(app);
        db.openDatabase();
        // The tests read cursor columns 0 to 3 as date, latitude, longitude and address, the order
        // in which InsertValues takes them.
        db.InsertValues(date, lat, lng, address);
    }

    @Test
    public void homeRecordsFixAndAddress() throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.5726);
        fix.setLongitude(88.3639);
        giveFix(true, fix);
        assertEquals(1, recordFromHome("12 Park Street, Kolkata"));
        Cursor row = rows();
        row.moveToFirst();
        // A stored date is the day, the month abbreviation and the year joined by colons, then a
        // newline, then hour, minute and second as two digits each.
        String today = new SimpleDateFormat("dd:MMM:yyyy").format(new Date());
        assertTrue(row.getString(0), row.getString(0).matches(today + "\n\\d\\d:\\d\\d:\\d\\d"));
        // The 1e-9 tolerance absorbs any rounding in the double's trip through the database.
        assertEquals(22.5726, row.getDouble(1), 1e-9);
        assertEquals(88.3639, row.getDouble(2), 1e-9);
        assertEquals("12 Park Street, Kolkata", row.getString(3));

        // The service's request for a fresh fix ends once that fix has come.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Exactly one location listener remains after the run. Delivering a location must remove
        // it.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void noFixStoresNoRowAndNoAddressStoresTheFixAlone() throws Exception {
        giveFix(false, null);
        // With the provider off and no last location, nothing is stored, even though the geocoder
        // has an address.
        assertEquals(0, recordFromHome("12 Park Street, Kolkata"));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.5726);
        giveFix(true, fix);
        // A location with only its latitude set (longitude stays 0) is still recorded. The total
        // is 1, so the first run stored nothing.
        assertEquals(1, recordFromHome(null));
        Cursor row = rows();
        row.moveToFirst();
        assertEquals(22.5726, row.getDouble(1), 1e-9);
        assertEquals("", row.getString(3));
    }

    @Test
    public void intervalChoiceSetsTheRecordingPeriod() {
        Interval interval = Robolectric.setupActivity(Interval.class);
        // Choosing the second option saves it and finishes the screen. The reopened screen shows
        // it checked, so the choice persists.
        interval.findViewById(R.id.radioButton2).performClick();
        assertTrue(interval.isFinishing());
        Interval reopened = Robolectric.setupActivity(Interval.class);
        assertTrue(((android.widget.RadioButton) reopened.findViewById(R.id.radioButton2)).isChecked());

        Robolectric.setupActivity(HomeActivity.class);
        assertTrue(shadowOf(app).getNextStartedService() != null);
        // The first getNextStartedService call consumed the immediate start. With this interval,
        // no new start has happened after 59 s, and one appears after one more second, which gives
        // a period of 60 s.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(app).getNextStartedService());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(app).getNextStartedService() != null);
    }

    @Test
    public void dataActivityListsRowsAndCopiesAnAddress() {
        store("01:Jan:2026\n10:00:00", 22.57, 88.36, "Park Street, Kolkata");
        store("02:Jan:2026\n11:00:00", 28.61, 77.20, "Connaught Place, Delhi");
        DataActivity data = Robolectric.setupActivity(DataActivity.class);
        // Drained so the RecyclerView binds and lays out its rows before they are read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = data.findViewById(R.id.recycler_view);
        // Rows are laid out in insertion order, so child 1 is the second stored row.
        assertEquals(2, list.getChildCount());
        assertEquals("02:Jan:2026\n11:00:00", ((TextView) list.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
        assertEquals("Connaught Place, Delhi", ((TextView) list.getChildAt(1).findViewById(R.id.textView2)).getText().toString());
        list.getChildAt(1).findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Connaught Place, Delhi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Location Copied", ShadowToast.getTextOfLatestToast());

        // A separate adapter over the same activity binds position 0 to the first stored row, and
        // its copy button replaces the clip with that row's address.
        MyDataAdapter history = new MyDataAdapter(data);
        MyDataAdapter.ViewHolder holder = history.onCreateViewHolder(list, 0);
        history.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.ivCopy).performClick();
        assertEquals("Park Street, Kolkata", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void navigationRowsAreStored() {
        NavigationDB navigation = new NavigationDB(app);
        navigation.openDatabase();
        // Five string values are stored, and index 4 of the cursor returns the fifth.
        navigation.InsertValues("01:Jan:2026", "Kolkata", "Delhi", "1500 km", "26 hours");
        Cursor row = navigation.getAllValues();
        assertTrue(row.moveToFirst());
        assertEquals("26 hours", row.getString(4));
    }

    @Test
    public void serviceAsksForLocationSettingsOverOtherApps() {
        Myservice service = Robolectric.buildService(Myservice.class).create().get();
        // Called directly on a created service; the dialog it shows is taken from the shadow's
        // latest dialog.
        service.showSettingsAlert();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A service holds no window token: only an overlay window is let onto the screen.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
    }

    @Test
    public void gpsSettingsDeletesOnYesOnlyAndOpensItsScreens() {
        store("01:Jan:2026\n10:00:00", 22.57, 88.36, "Park Street, Kolkata");
        Settings_Gps settings = Robolectric.setupActivity(Settings_Gps.class);
        settings.findViewById(R.id.deletehistory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button finishes the screen without deleting, so the one row remains. The
        // positive button below deletes every row and also finishes.
        assertTrue(settings.isFinishing());
        assertEquals(1, rows().getCount());

        settings = Robolectric.setupActivity(Settings_Gps.class);
        settings.findViewById(R.id.deletehistory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isFinishing());
        assertEquals(0, rows().getCount());

        settings = Robolectric.setupActivity(Settings_Gps.class);
        settings.findViewById(R.id.time).performClick();
        // Each click starts one screen, and getNextStartedActivity takes them in the order they
        // were started.
        assertEquals(Interval.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.maptype).performClick();
        assertEquals(MapTypeActivty.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapTypeShowsSavedTypeSavesAnotherAndCancels() {
        // A stored "satellite" is shown as the third option checked.
        app.getSharedPreferences("map", 0).edit().putString("maptype", "satellite").commit();
        MapTypeActivty mapType = Robolectric.setupActivity(MapTypeActivty.class);
        assertTrue(((android.widget.RadioButton) mapType.findViewById(R.id.radioButton3)).isChecked());
        mapType.findViewById(R.id.radioButton2).performClick();
        // The second option saves "hybrid" and finishes the screen.
        assertEquals("hybrid", app.getSharedPreferences("map", 0).getString("maptype", null));
        assertTrue(mapType.isFinishing());

        // ad_count is static, so it keeps its value across activities. Its value is read first,
        // and cancel is expected to raise it by exactly one.
        int count = MainActivity.ad_count;
        mapType = Robolectric.setupActivity(MapTypeActivty.class);
        // Opened again, the screen stays open until cancel is pressed.
        assertFalse(mapType.isFinishing());
        mapType.findViewById(R.id.cancel).performClick();
        assertTrue(mapType.isFinishing());
        assertEquals(count + 1, MainActivity.ad_count);
    }
}
