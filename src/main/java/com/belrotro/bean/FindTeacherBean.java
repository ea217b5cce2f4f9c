/*
 * Holds seven String fields that have getters but no setters or constructor. The fields stay null
 * unless something writes them directly.
 */
package com.belrotro.bean;

/**
 * One teacher of a teacher list.
 */
public class FindTeacherBean {

    private String id;
    private String name;
    private String icon;
    private String c_view;
    /**
     * Counts and the score are kept as text, so a caller must parse them before doing arithmetic
     * and must allow for null.
     */
    private String c_video;
    private String domain;
    private String score;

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

    public String getC_video() {
        return c_video;
    }

    public String getDomain() {
        return domain;
    }

    public String getScore() {
        return score;
    }
}
