/*
 * Holds eighteen string values for one item, each behind a plain getter and setter. It implements
 * Serializable with a fixed serialVersionUID so instances can go through Java object streams. No
 * setter validates or converts anything, and every getter returns null until its setter has run.
 */
package com.belrotro.bean;

import java.io.Serializable;

public class Demand2Bean implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to read back, with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String c_video;
    private String c_view;
    private String create_date;
    private String domain;
    private String head_title;
    private String icon;
    private String id;
    private String intro;
    private String lect_id;
    private String lect_name;
    private String mark;
    private String play_count;
    /**
     * price, score, play_count and video_count are strings, so arithmetic or sorting needs parsing
     * by the caller. String order differs from numeric order: "10" sorts before "9".
     */
    private String price;
    private String score;
    /**
     * This field is distinct from id and set_type. Its accessors are getSetId/setSetId, while
     * setId(String) below writes id, not this field.
     */
    private String setId;
    private String set_type;
    private String video_count;
    private String video_url;

    public String getC_video() {
        return this.c_video;
    }

    public String getC_view() {
        return this.c_view;
    }

    public String getCreate_date() {
        return this.create_date;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getHead_title() {
        return this.head_title;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getLect_id() {
        return this.lect_id;
    }

    public String getLect_name() {
        return this.lect_name;
    }

    public String getMark() {
        return this.mark;
    }

    public String getPlay_count() {
        return this.play_count;
    }

    public String getPrice() {
        return this.price;
    }

    public String getScore() {
        return this.score;
    }

    public String getSetId() {
        return this.setId;
    }

    public String getSet_type() {
        return this.set_type;
    }

    public String getVideo_count() {
        return this.video_count;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public void setC_video(String c_video) {
        this.c_video = c_video;
    }

    public void setC_view(String c_view) {
        this.c_view = c_view;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHead_title(String head_title) {
        this.head_title = head_title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Writes id only; despite the matching name it leaves the setId field untouched, and only
     * setSetId changes that field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLect_id(String lect_id) {
        this.lect_id = lect_id;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
