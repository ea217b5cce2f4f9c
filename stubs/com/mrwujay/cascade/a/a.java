package com.mrwujay.cascade.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cascade demo's city model (not served by any registry), under the
 * single-letter name the app calls: a() is the city name, b() its districts.
 */
public class a {

    private final String name;
    private final List<b> districtList = new ArrayList<>();

    public a(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }

    public List<b> b() {
        return districtList;
    }
}
