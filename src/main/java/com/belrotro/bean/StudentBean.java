package com.belrotro.bean;

/**
 * One student of a teacher.
 */
public class StudentBean {

    private String nickname;
    private String logo;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }
}
