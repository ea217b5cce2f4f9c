package com.mrwujay.cascade.model;

/**
 * Stand-in for the cascade demo's district model (not served by any registry): getName() is the
 * district name, getZipcode() its zip code.
 */
public class DistrictModel {

    private final String name;
    private final String zipcode;

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
