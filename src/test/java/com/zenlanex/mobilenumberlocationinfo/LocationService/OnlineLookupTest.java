/*
 * Drives the lookup flow under Robolectric. LocationActivity's spinner and number field start
 * DetailsActivity, which asks an HTTP validation server on the loopback address and fills its
 * views from the reply. That reply then feeds MapActivity's geo intent. Before each test a new
 * server is started on a free port, and its URL is written into the "lookup" preferences; the
 * server is stopped after the test. The helpers press buttons and then poll the main looper,
 * because the reply comes back from another thread. The last test checks the three paths of the
 * ads helper against the ads library classes.
 */
package com.zenlanex.mobilenumberlocationinfo.LocationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.sun.net.httpserver.HttpServer;
import com.zenlanex.mobilenumberlocationinfo.FacebookAds;
import com.zenlanex.mobilenumberlocationinfo.MapActivity;
import com.zenlanex.mobilenumberlocationinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import validationservice.ValidationServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineLookupTest {
    private HttpServer server;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port. The chosen port is read back from getAddress()
        // when the URL is built.
        server = ValidationServer.start(0);
        // Every device has an ANDROID_ID; Robolectric's host starts without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
        // commit() writes synchronously, so the URL is stored before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("lookup", Context.MODE_PRIVATE).edit()
                .putString("validation_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
    }

    @After
    public void stopStandIn() {
        // A delay of 0 closes the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Selects the first row whose code or country name is the given one. */
    private Intent search(LocationActivity location, String code, String number) {
        Spinner spinner = location.findViewById(R.id.simple_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            Model row = (Model) spinner.getItemAtPosition(i);
            // A row matches either on its exact code or on its trimmed country name. If no row
            // matches, the selection stays where it was and the search still runs with that row.
            if (row.getCode().equals(code) || row.getCountry().trim().equals(code)) {
                spinner.setSelection(i);
                break;
            }
        }
        // The spinner reports a new selection through a posted callback. The main looper is
        // drained so that the code is taken up before the number is typed and search is clicked.
        ShadowLooper.idleMainLooper();
        ((EditText) location.findViewById(R.id.edt_enter_number)).setText(number);
        location.findViewById(R.id.search_btn).performClick();
        // Returns null when the click started nothing; this is how a refused number is detected.
        return shadowOf(location).getNextStartedActivity();
    }

    @Test
    public void locationActivityOpensDetailsWithNumberAndCode() {
        LocationActivity location = Robolectric.setupActivity(LocationActivity.class);
        // An empty number starts nothing and sets the field's error text instead.
        assertNull(search(location, "+91", ""));
        assertEquals("Enter a number", ((EditText) location.findViewById(R.id.edt_enter_number)).getError().toString());

        Intent details = search(location, "+91", "9830012345");
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("9830012345", details.getStringExtra("number_passed"));
        assertEquals("+91", details.getStringExtra("selected-country"));
        // After a successful search, an empty number is refused again, so the check runs on every
        // click.
        assertNull(search(location, "+91", ""));
        assertEquals("+44", search(location, "+44", "7700900123").getStringExtra("selected-country"));
    }

    private DetailsActivity lookUp(String code, String number) throws InterruptedException {
        return lookUp(new Intent().putExtra("number_passed", number).putExtra("selected-country", code));
    }

    private DetailsActivity lookUp(Intent intent) throws InterruptedException {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // Polls up to 100 times with 50 ms between tries, about 5 s in all. Each try drains the
        // main looper so the reply posted from the worker thread reaches the views. The loop stops
        // once the validity text is non-empty; on timeout it returns anyway and the assertions
        // fail.
        for (int i = 0; i < 100 && text(details, R.id.valid_details_tv).isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return details;
    }

    @Test
    public void detailsShowTheServiceReplyAndOpenTheMap() throws Exception {
        DetailsActivity details = lookUp("+91", "9830012345");
        // Validity, local format, country and line type are compared exactly. Location and carrier
        // are only required to be non-empty.
        assertEquals("true", text(details, R.id.valid_details_tv));
        assertEquals("9830012345", text(details, R.id.local_format_details_tv));
        assertEquals("India", text(details, R.id.country_name_details_tv));
        assertEquals("mobile", text(details, R.id.line_type_details_tv));
        assertTrue(!text(details, R.id.location_details_tv).isEmpty());
        assertTrue(!text(details, R.id.carrier_details_tv).isEmpty());
        details.findViewById(R.id.view_map_btn).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map is started with the same location text the details screen shows, passed under
        // "region".
        assertEquals(text(details, R.id.location_details_tv), map.getStringExtra("region"));

        // A two-digit number still gets a reply, shown as "false" rather than an empty view.
        assertEquals("false", text(lookUp("+91", "12"), R.id.valid_details_tv));
    }

    @Test
    public void listedCodesReachTheServiceAsTheirCountry() throws Exception {
        LocationActivity location = Robolectric.setupActivity(LocationActivity.class);
        // Austria's row carries "+43 "; the other rows held codes of other countries.
        String[][] rows = {{"Austria", "6641234567", "Austria"}, {"Italy", "3123456789", "Italy"},
                {"Russia", "9123456789", "Russia"}, {"Korea", "1012345678", "South Korea"},
                {"Ukraine", "501234567", "Ukraine"}, {"Uzbekistan", "901234567", "Uzbekistan"},
                {"Bahamas", "3591234", "Bahamas"}};
        // Each row holds the search key for the spinner, the number and the expected country name.
        // The lookup uses the Intent that search returned, so the code the spinner held is what
        // reaches the service. The first assertEquals argument names the failing row.
        for (String[] row : rows) {
            DetailsActivity details = lookUp(search(location, row[0], row[1]));
            assertEquals(row[0], "true", text(details, R.id.valid_details_tv));
            assertEquals(row[0], row[2], text(details, R.id.country_name_details_tv));
        }
    }

    @Test
    public void detailsWithoutNetworkOrReplyAskToRefresh() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, DetailsActivity shows the refresh toast during setup. Having no
        // data, its map button then shows a toast and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent().putExtra("number_passed", "9830012345").putExtra("selected-country", "+91");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals("Please Press Refresh", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.view_map_btn).performClick();
        assertEquals("Invalid number data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    private static String geo(String region) {
        // MapActivity finishes itself during setup after starting a view intent; that intent's
        // data is the geo URI returned.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("region", region)).setup().get();
        assertTrue(map.isFinishing());
        return shadowOf(map).getNextStartedActivity().getData().toString();
    }

    @Test
    public void mapTurnsTheRegionIntoAGeoIntent() {
        // A known region gets its own coordinates, with the label URL-encoded (comma as %2C, space
        // as %20) and zoom 16. The unknown "Atlantis" falls back to 21.0,78.0.
        assertEquals("geo:22.5667,88.3667?q=22.5667%2C88.3667(Kolkata%20Telecom%20Region)&z=16", geo("Kolkata Telecom Region"));
        assertEquals("geo:21.0,78.0?q=21.0%2C78.0(Atlantis)&z=16", geo("Atlantis"));
        assertTrue(geo("Punjab Telecom Region").startsWith("geo:30.79,76.78?"));
    }

    @Test
    public void facebookAdsFillNativeShowInterstitialAndAddBanner() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NativeAdLayout layout = new NativeAdLayout(activity);
        // The test expects one inflated child in the layout, with its title equal to the id given
        // to NativeAd and its call-to-action button invisible.
        new FacebookAds(activity, new NativeAd(activity, "native-1"), layout).LoadNative();
        assertEquals(1, layout.getChildCount());
        assertEquals("native-1", ((TextView) layout.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) layout.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(android.view.View.INVISIBLE, ((Button) layout.findViewById(R.id.native_ad_call_to_action)).getVisibility());

        // A null InterstitialAd is passed, yet loadAd is still expected to log the display message
        // under the tag "tag".
        new FacebookAds(activity, (InterstitialAd) null).loadAd();
        assertTrue(ShadowLog.getLogsForTag("tag").stream().anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));

        LinearLayout container = new LinearLayout(activity);
        new FacebookAds(activity, container).loadBanner();
        // loadBanner must add an AdView as the container's first child.
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
