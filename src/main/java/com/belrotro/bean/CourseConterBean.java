/*
 * Carries ten string values for one item, each exposed by an unchecked getter and setter pair;
 * nothing is parsed, defaulted or validated, so every getter returns null until its setter is
 * called.
 */
package com.belrotro.bean;

public class CourseConterBean {
    private String end_time;
    private String head_title;
    private String id;
    private String lecturer;
    /**
     * live_date, start_time and end_time are three independent strings. The bean neither parses
     * them nor checks that start comes before end, so callers combining them must do both.
     */
    private String live_date;
    /**
     * Held as text, so a caller that needs a count must parse it and handle null or non-numeric
     * input itself.
     */
    private String play_count;
    private String set_type;
    private String start_time;
    private String type;
    private String video_img;

    public String getEnd_time() {
        return this.end_time;
    }

    public String getHead_title() {
        return this.head_title;
    }

    public String getId() {
        return this.id;
    }

    public String getLecturer() {
        return this.lecturer;
    }

    public String getLive_date() {
        return this.live_date;
    }

    public String getPlay_count() {
        return this.play_count;
    }

    public String getSet_type() {
        return this.set_type;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public String getType() {
        return this.type;
    }

    public String getVideo_img() {
        return this.video_img;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public void setLive_date(String live_date) {
        this.live_date = live_date;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }
}
