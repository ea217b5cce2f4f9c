package com.mrwujay.cascade.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cascade demo's province model (not served by any registry), under the
 * single-letter name the app calls: a() is the province name, b() its cities.
 */
public class c {

    private final String name;
    private final List<a> cityList = new ArrayList<>();

    public c(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }

    public List<a> b() {
        return cityList;
    }
}
