package com.mrwujay.cascade.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cascade demo's city model (not served by any registry): getName() is the city
 * name, getDistrictList() its districts.
 */
public class CityModel {

    private final String name;
    private final List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
