/*
 * Mutable record of four string fields with one getter and one setter each. It has only the
 * default constructor, so every field stays null until its setter runs.
 */
package com.belrotro.bean;

public class InviteRecordBean {

    private String account;
    private String url;
    /**
     * Kept as a String; no numeric range is enforced here.
     */
    private String lv;
    private String create_time;

    public String getAccount() {
        return account;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLv() {
        return lv;
    }

    public String getUrl() {
        return url;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
