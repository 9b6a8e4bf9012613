package com.zenlanex.mobilenumberlocationinfo;

/**
 * One row of a code list: the code and the country or city it belongs to.
 */
public class WorldPopulation {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
