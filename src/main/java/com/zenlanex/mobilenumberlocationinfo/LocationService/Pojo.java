/*
 * Immutable holder for the fields of one number-validation answer: country, location, carrier,
 * line type, a validity flag and the local format. Every field is set once in the constructor and
 * is only read through getters.
 */
package com.zenlanex.mobilenumberlocationinfo.LocationService;

/**
 * The validation service's answer for one number.
 */
public class Pojo {
    private final String countryName;
    private final String location;
    private final String carrier;
    private final String lineType;
    private final boolean valid;
    private final String localFormat;

    public Pojo(String countryName, String location, String carrier, String lineType, boolean valid, String localFormat) {
        this.countryName = countryName;
        this.location = location;
        this.carrier = carrier;
        this.lineType = lineType;
        this.valid = valid;
        this.localFormat = localFormat;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLocation() {
        return location;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getLineType() {
        return lineType;
    }

    /**
     * Returns the flag exactly as it was given. Nothing here checks that the other fields agree
     * with it.
     */
    public boolean getValid() {
        return valid;
    }

    public String getLocalFormat() {
        return localFormat;
    }
}
