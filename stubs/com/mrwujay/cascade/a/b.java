package com.mrwujay.cascade.a;

/**
 * Stand-in for the cascade demo's district model (not served by any registry), under the
 * single-letter name the app calls: a() is the district name, b() its zip code.
 */
public class b {

    private final String name;
    private final String zipcode;

    public b(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String a() {
        return name;
    }

    public String b() {
        return zipcode;
    }
}
