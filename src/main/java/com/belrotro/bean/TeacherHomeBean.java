/*
 * A Serializable holder whose thirteen data fields are all Strings with getters only. Numbers,
 * dates and prices arrive as text and must be parsed by whoever uses them.
 */
package com.belrotro.bean;

import java.io.Serializable;

/**
 * A teacher's home data. The prices are Strings.
 */
public class TeacherHomeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These fields have no setters, so they stay null unless something writes them directly.
     */
    private String id;
    private String name;
    private String icon;
    private String c_view;
    private String intro;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String domain;
    private String price_week;
    /**
     * price_week, price_moon and price_season are text. Parse them before comparing or adding, and
     * allow for null or non-numeric values.
     */
    private String price_moon;
    private String price_season;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getC_view() {
        return c_view;
    }

    public String getIntro() {
        return intro;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDomain() {
        return domain;
    }

    public String getPrice_week() {
        return price_week;
    }

    public String getPrice_moon() {
        return price_moon;
    }

    public String getPrice_season() {
        return price_season;
    }
}
