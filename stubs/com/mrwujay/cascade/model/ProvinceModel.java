package com.mrwujay.cascade.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cascade demo's province model (not served by any registry): getName() is the
 * province name, getCityList() its cities.
 */
public class ProvinceModel {

    private final String name;
    private final List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
