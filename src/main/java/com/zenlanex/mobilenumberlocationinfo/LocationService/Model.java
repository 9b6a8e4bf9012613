package com.zenlanex.mobilenumberlocationinfo.LocationService;

/**
 * One spinner row: a dialling code and its country's name.
 */
public class Model {
    private final String code;
    private final String country;

    public Model(String code, String country) {
        this.code = code;
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }
}
