/*
 * Bundles thirteen string values for one item behind plain getters and setters; nothing is parsed,
 * validated or derived, and every getter returns null until its setter runs.
 */
package com.belrotro.bean;

public class FindLiveBean {
    private String end_time;
    private String head_title;
    private String id;
    private String intro;
    private String lecturer;
    /**
     * live_date, start_time and end_time are separate strings. The bean does not parse them or
     * check that start precedes end, so callers that build times from them must handle both
     * themselves.
     */
    private String live_date;
    private String parent_type;
    /**
     * roomcount is text, so code that shows or compares it as a number must parse it and handle
     * null or non-numeric values.
     */
    private String roomcount;
    private String start_time;
    /**
     * status is free text. The bean accepts any string or null, so callers branching on it need a
     * fallback for unexpected values.
     */
    private String status;
    private String type;
    private String video_img;
    /**
     * video_url and video_img are kept exactly as set, with no URL checks.
     */
    private String video_url;

    public String getEnd_time() {
        return this.end_time;
    }

    public String getHead_title() {
        return this.head_title;
    }

    public String getId() {
        return this.id;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getLecturer() {
        return this.lecturer;
    }

    public String getLive_date() {
        return this.live_date;
    }

    public String getParent_type() {
        return this.parent_type;
    }

    public String getRoomcount() {
        return this.roomcount;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public String getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public String getVideo_img() {
        return this.video_img;
    }

    public String getVideo_url() {
        return this.video_url;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public void setLive_date(String live_date) {
        this.live_date = live_date;
    }

    public void setParent_type(String parent_type) {
        this.parent_type = parent_type;
    }

    public void setRoomcount(String roomcount) {
        this.roomcount = roomcount;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
