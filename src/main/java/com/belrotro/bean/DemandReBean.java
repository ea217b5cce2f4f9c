/*
 * Carries seven string values for one item through unchecked getters and setters; every field
 * starts null and nothing is derived or validated.
 */
package com.belrotro.bean;

public class DemandReBean {
    private String head_title;
    private String id;
    private String parent_type;
    /**
     * set_type, type and parent_type are three independent strings; nothing here checks how they
     * relate.
     */
    private String set_type;
    private String type;
    /**
     * video_count is text, so a numeric use needs parsing and must cope with null, empty or
     * non-digit input.
     */
    private String video_count;
    private String video_img;

    public String getHead_title() {
        return this.head_title;
    }

    public String getId() {
        return this.id;
    }

    public String getParent_type() {
        return this.parent_type;
    }

    public String getSet_type() {
        return this.set_type;
    }

    public String getType() {
        return this.type;
    }

    public String getVideo_count() {
        return this.video_count;
    }

    public String getVideo_img() {
        return this.video_img;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParent_type(String parent_type) {
        this.parent_type = parent_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }
}
