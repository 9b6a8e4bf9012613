package com.facebook.ads;

/** Stand-in for the Audience Network SDK: the ad service is not rebuilt here. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
