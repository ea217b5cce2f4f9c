/*
 * Carries ten string values for one item through plain getters and setters with no parsing or
 * checks; the class is not Serializable.
 */
package com.belrotro.bean;

public class HomeLiveBean {
    private String end_time;
    private String head_title;
    private String id;
    private String lecturer;
    /**
     * live_date, start_time and end_time are stored independently. Nothing here parses them or
     * checks that the start falls before the end, so callers combining them must do both.
     */
    private String live_date;
    /**
     * price is text, so any arithmetic needs parsing first and must handle null before setPrice
     * runs.
     */
    private String price;
    private String start_time;
    /**
     * status accepts any string or null, so callers that branch on it need a default for values
     * they do not expect.
     */
    private String status;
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

    public String getPrice() {
        return this.price;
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

    public void setPrice(String price) {
        this.price = price;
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
}
