/*
 * Robolectric test that clicks each home tile and checks that it starts the expected screen. tiles
 * and screens are parallel arrays, so a new tile needs its class at the same index. Each started
 * intent is then used to build that screen through setup, and the screen must not be finishing,
 * which catches a screen that closes itself on start.
 */
package com.zenlanex.mobilenumberlocationinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlanex.mobilenumberlocationinfo.callblocker.CallMainActivity;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.DataActivity;
import com.zenlanex.mobilenumberlocationinfo.gpstracker.Settings_Gps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTileOpensItsScreen() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        int[] tiles = {R.id.loc, R.id.callblock, R.id.settings, R.id.gpstrack, R.id.std_codes, R.id.isd_codes,
                R.id.gpssettings};
        Class<?>[] screens = {NumberLocatorFragment.class, CallMainActivity.class, SettingsActivity.class,
                DataActivity.class, AreaCodes.class, ISDCodesActivity.class, Settings_Gps.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The unchecked cast is needed because buildActivity takes a Class of an Activity
            // subtype, while the array holds Class<?>.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], next).setup().get();
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
    }
}
