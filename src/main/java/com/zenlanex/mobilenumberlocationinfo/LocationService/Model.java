package com.zenlanex.mobilenumberlocationinfo.LocationService;

/**
 * One spinner row: name holds the dialling code, image the country's name.
 */
public class Model {
    private final String name;
    private final String image;

    public Model(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
