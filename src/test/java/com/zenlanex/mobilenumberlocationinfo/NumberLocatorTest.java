/*
 * Tests the offline number lookup. Each case picks a spinner row, types a number, presses find on
 * NumberLocatorFragment and opens the DetailsActitity it started. It then reads that screen's
 * location text and the resource id of its logo. The static fields mobile and country_code_value
 * are read after find, so they hold the prefix and code of the most recent search. Other tests
 * check the dialogs for refused input, and the search filtering of the ISD list (ISDCodesActivity)
 * and the STD list (AreaCodes).
 */
package com.zenlanex.mobilenumberlocationinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NumberLocatorTest {

    /** Types the number with the spinner at the given row and presses find; returns what it started. */
    private Intent find(NumberLocatorFragment locator, int country, String number) {
        ((Spinner) locator.findViewById(R.id.country_code)).setSelection(country);
        // Draining the looper lets the selection callback run, so the chosen code is in place
        // before find reads it.
        ShadowLooper.idleMainLooper();
        ((EditText) locator.findViewById(R.id.mobile_number)).setText(number);
        locator.findViewById(R.id.find).performClick();
        // Null when the click started nothing.
        return shadowOf(locator).getNextStartedActivity();
    }

    private DetailsActitity details(Intent intent) {
        assertEquals(DetailsActitity.class.getName(), intent.getComponent().getClassName());
        DetailsActitity details = Robolectric.buildActivity(DetailsActitity.class, intent).setup().get();
        // Drains posted work so the details views, or a dialog, are in place before the caller
        // reads them.
        ShadowLooper.idleMainLooper();
        return details;
    }

    private static int logo(Activity details) {
        // Robolectric records which resource a drawable was created from, so logos are compared by
        // id rather than by pixels.
        return shadowOf(((ImageView) details.findViewById(R.id.network_provider)).getDrawable()).getCreatedFromResId();
    }

    private static String location(Activity details) {
        return ((TextView) details.findViewById(R.id.location)).getText().toString();
    }

    @Test
    public void indianNumbersShowOperatorAndCircle() {
        NumberLocatorFragment locator = Robolectric.setupActivity(NumberLocatorFragment.class);
        DetailsActitity details = details(find(locator, 0, "9830012345"));
        // The first four digits are kept as the series prefix: "9830012345" gives "9830".
        assertEquals("9830", NumberLocatorFragment.mobile);
        assertEquals(R.drawable.vodafone, logo(details));
        assertEquals("Kolkata Telecom Region", location(details));

        // A four-digit number is accepted as well as a ten-digit one. Its logo differs from that
        // of 9830, so the operator is chosen per series.
        details = details(find(locator, 0, "9831"));
        assertEquals(R.drawable.airtel, logo(details));
        assertEquals("Kolkata Telecom Region", location(details));
    }

    @Test
    public void otherCountriesShowTheirLabelAndLogo() {
        NumberLocatorFragment locator = Robolectric.setupActivity(NumberLocatorFragment.class);
        // Spinner row 3 carries code 92. The label is compared exactly as the app spells it.
        DetailsActitity details = details(find(locator, 3, "3001234567"));
        assertEquals("92", NumberLocatorFragment.country_code_value);
        assertEquals("Pakisthan", location(details));
        assertEquals(R.drawable.mobilink, logo(details));

        // An unknown series under this code still opens details, with the not-available logo.
        details = details(find(locator, 3, "3999"));
        assertEquals(R.drawable.notavailable, logo(details));

        details = details(find(locator, 1, "9350123456"));
        assertEquals(R.drawable.irn, logo(details));
        assertEquals("Iran", location(details));
    }

    @Test
    public void badLengthsShowTheDialogAndStartNothing() {
        NumberLocatorFragment locator = Robolectric.setupActivity(NumberLocatorFragment.class);
        // Lengths 0, 3, 7 and 11 are each refused. Each shows the dialog, starts nothing, and
        // closes when OK is pressed.
        for (String number : new String[]{"", "983", "9830012", "98300123456"}) {
            assertNull(number, find(locator, 0, number));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Please enter a valid mobile Number", shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(!dialog.isShowing());
        }
    }

    @Test
    public void unknownIndianSeriesShowsDialogWhoseOkCloses() {
        NumberLocatorFragment locator = Robolectric.setupActivity(NumberLocatorFragment.class);
        // "1234" has an accepted length, so details opens. Its series is unknown under row 0, so
        // the details screen shows the dialog, and OK finishes that screen.
        DetailsActitity details = details(find(locator, 0, "1234"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter a Valid mobile number", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(details.isFinishing());
    }

    private static int rows(Activity codes, String query) {
        ((EditText) codes.findViewById(R.id.isd_search)).setText(query);
        // setText fires the search field's watcher, which filters the adapter; the count is read
        // straight afterwards.
        return ((ListView) codes.findViewById(R.id.list)).getAdapter().getCount();
    }

    @Test
    public void isdCodesListAndNarrow() {
        ISDCodesActivity codes = Robolectric.setupActivity(ISDCodesActivity.class);
        // Eight rows when the search is empty. "+92" matches one row by code, "ITAL" matches one
        // by name regardless of case, and clearing the query brings all eight back.
        assertEquals(8, rows(codes, ""));
        assertEquals(1, rows(codes, "+92"));
        assertEquals("Pakistan", ((WorldPopulation) ((ListView) codes.findViewById(R.id.list)).getAdapter().getItem(0)).getName());
        assertEquals(1, rows(codes, "ITAL"));
        assertEquals(8, rows(codes, ""));
    }

    @Test
    public void stdCodesListAndNarrow() {
        AreaCodes codes = Robolectric.setupActivity(AreaCodes.class);
        // Seven rows when the search is empty. "kolk" leaves one row, whose code is "033".
        assertEquals(7, rows(codes, ""));
        assertEquals(1, rows(codes, "kolk"));
        assertEquals("033", ((WorldPopulation) ((ListView) codes.findViewById(R.id.list)).getAdapter().getItem(0)).getCode());
    }
}
