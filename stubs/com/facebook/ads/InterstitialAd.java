package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK: the ad service is not rebuilt here. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports the load at once; no ad is fetched. */
    @Override
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    /** Shows nothing; reports the display. */
    public boolean show() {
        listener.onInterstitialDisplayed(this);
        return true;
    }
}
