package com.zenlanex.mobilenumberlocationinfo;

/**
 * Holds the count of ad opportunities that screens share.
 */
public class MainActivity {
    public static int ad_count = 0;
}
