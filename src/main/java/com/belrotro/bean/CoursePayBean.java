/*
 * Wraps twelve string values for one item in plain getters and setters with no checks or
 * conversion; every field starts null, and a setter overwrites it with whatever it is given, empty
 * strings included.
 */
package com.belrotro.bean;

public class CoursePayBean {
    private String create_time;
    private String head_title;
    private String id;
    /**
     * lect_id and lecturer_id are separate fields with separate accessors. Nothing here keeps them
     * equal, so code that sets one and reads the other gets null or a stale value.
     */
    private String lect_id;
    private String lecturer;
    private String lecturer_id;
    private String logo;
    /**
     * Kept as a string, so any numeric use needs parsing by the caller, including handling null
     * before the setter has run.
     */
    private String play_count;
    private String set_type;
    private String type;
    /**
     * valid_date and create_time are stored as raw text, so any ordering or arithmetic on them
     * must first parse the text elsewhere.
     */
    private String valid_date;
    private String video_img;

    public String getCreate_time() {
        return this.create_time;
    }

    public String getHead_title() {
        return this.head_title;
    }

    public String getId() {
        return this.id;
    }

    public String getLect_id() {
        return this.lect_id;
    }

    public String getLecturer() {
        return this.lecturer;
    }

    public String getLecturer_id() {
        return this.lecturer_id;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getPlay_count() {
        return this.play_count;
    }

    public String getSet_type() {
        return this.set_type;
    }

    public String getType() {
        return this.type;
    }

    public String getValid_date() {
        return this.valid_date;
    }

    public String getVideo_img() {
        return this.video_img;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLect_id(String lect_id) {
        this.lect_id = lect_id;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public void setLecturer_id(String lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }
}
