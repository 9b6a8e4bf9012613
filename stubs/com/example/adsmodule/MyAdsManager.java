package com.example.adsmodule;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad module: the ad networks are not rebuilt here. It shows no ad; an
 * interstitial request only starts the screen that was to follow the ad.
 */
public class MyAdsManager {

    public static void CreateInterstitial(Activity activity, Intent intent, String fbId, String admobId, String appNextId) {
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void Load_Native_Ad(Activity activity, RelativeLayout container, String fbId, String admobId,
                                      String appNextId, boolean large) {
    }

    public static void Load_FB_Native_Banner(Activity activity, RelativeLayout container, String fbId, String admobId,
                                             String appNextId) {
    }

    public static void Load_FB_Banner(Activity activity, RelativeLayout container, String fbId, String admobId,
                                      String appNextId) {
    }
}
