package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK: the ad service is not rebuilt here; only the type is used. */
public class AdView {
}
