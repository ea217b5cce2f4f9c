/*
 * Keeps fourteen string values for one item, read and written through plain getters and setters
 * that neither check nor convert anything; the class is not Serializable, so Java object streams
 * cannot write it.
 */
package com.belrotro.bean;

public class DemandBean {
    private String create_date;
    private String head_title;
    private String id;
    private String intro;
    private String lecturer;
    /**
     * parent_type and type are separate strings; nothing links them or checks them against each
     * other.
     */
    private String parent_type;
    private String play_count;
    /**
     * Kept as a string, so a caller doing arithmetic must parse it and handle null, empty or
     * non-numeric text; for example, Integer.parseInt("") throws NumberFormatException.
     */
    private String price;
    /**
     * Stored as text, so ordering records by it as a string puts "10" before "2"; parse it to
     * compare numerically.
     */
    private String rownumber;
    private String set_type;
    private String table;
    private String type;
    private String video_count;
    private String video_img;

    public String getCreate_date() {
        return this.create_date;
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

    public String getParent_type() {
        return this.parent_type;
    }

    public String getPlay_count() {
        return this.play_count;
    }

    public String getPrice() {
        return this.price;
    }

    public String getRownumber() {
        return this.rownumber;
    }

    public String getSet_type() {
        return this.set_type;
    }

    public String getTable() {
        return this.table;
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

    /**
     * Like every setter here, it accepts null, which puts the value back to its unset state.
     */
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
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

    public void setParent_type(String parent_type) {
        this.parent_type = parent_type;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRownumber(String rownumber) {
        this.rownumber = rownumber;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public void setTable(String table) {
        this.table = table;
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
