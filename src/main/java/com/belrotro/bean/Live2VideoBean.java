/*
 * Serializable record of sixteen string fields, each with a plain getter and setter and no checks
 * or conversions. Implementing Serializable lets instances be written and read with Java object
 * serialization. The fixed serialVersionUID keeps earlier serialized forms readable as long as the
 * field set stays compatible. There is no equals or hashCode, so two instances with identical
 * fields still compare by identity.
 */
package com.belrotro.bean;

import java.io.Serializable;

public class Live2VideoBean implements Serializable{

    /**
     * A fixed stream version for serialization. Changing it makes instances serialized before the
     * change fail to deserialize with InvalidClassException. Adding fields while keeping it lets
     * old streams load, with the new fields left null.
     */
    private static final long serialVersionUID = 199532062277740188L;
    private String c_video;
    /**
     * price and score are held as plain strings like every other field, so callers must parse them
     * and handle null or non-numeric text if they need numbers.
     */
    private String price;
    private String head_title;
    private String lecturer_id;
    private String video_img;
    private String video_time;
    private String status;
    private String id;
    private String live_date;
    /**
     * URLs and paths are stored verbatim; nothing here validates them or combines them with
     * domain.
     */
    private String video_url;
    private String intro;
    private String c_view;
    private String lecturer_name;
    private String score;
    private String domain;
    private String icon;

    public String getC_video() {
        return c_video;
    }

    public String getC_view() {
        return c_view;
    }

    public String getDomain() {
        return domain;
    }

    public String getHead_title() {
        return head_title;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getLecturer_id() {
        return lecturer_id;
    }

    public String getLecturer_name() {
        return lecturer_name;
    }

    public String getLive_date() {
        return live_date;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Each setter overwrites its field unconditionally, including with null, and performs no
     * trimming or format checks.
     */
    public void setC_video(String c_video) {
        this.c_video = c_video;
    }

    public void setC_view(String c_view) {
        this.c_view = c_view;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLecturer_id(String lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public void setLecturer_name(String lecturer_name) {
        this.lecturer_name = lecturer_name;
    }

    public void setLive_date(String live_date) {
        this.live_date = live_date;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
