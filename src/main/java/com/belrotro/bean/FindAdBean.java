/*
 * Carries six string values for one item, each exposed by a plain getter and setter with no
 * validation.
 */
package com.belrotro.bean;

public class FindAdBean {
    private String head_title;
    private String idset;
    /**
     * img_url and url are stored as given. Nothing checks that they parse as URLs, so callers
     * opening them must handle malformed or null text.
     */
    private String img_url;
    private String tab_type;
    private String url;
    /**
     * video_id and idset are independent strings; neither is checked against the other.
     */
    private String video_id;

    public String getHead_title() {
        return this.head_title;
    }

    public String getIdset() {
        return this.idset;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public String getTab_type() {
        return this.tab_type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVideo_id() {
        return this.video_id;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public void setIdset(String idset) {
        this.idset = idset;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTab_type(String tab_type) {
        this.tab_type = tab_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
