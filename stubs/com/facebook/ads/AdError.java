package com.facebook.ads;

/** Stand-in for the Audience Network SDK: the ad service is not rebuilt here. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
