package com.facebook.ads;

/** Stand-in for the Audience Network SDK: the ad service is not rebuilt here. */
public enum AdSize {
    BANNER_HEIGHT_50
}
