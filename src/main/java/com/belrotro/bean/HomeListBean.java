/*
 * Holds twelve string values for one item through unchecked getters and setters; the class is not
 * Serializable, and every field reads null until set.
 */
package com.belrotro.bean;

public class HomeListBean {
    /**
     * count, play_count and price are text, so sorting them as strings misorders numbers; for
     * example, "100" comes before "20". Parse them first.
     */
    private String count;
    private String create_date;
    private String head_title;
    private String id;
    private String intro;
    private String lecturer;
    /**
     * parent_type, type and set_type are independent strings; no setter updates or checks the
     * others.
     */
    private String parent_type;
    private String play_count;
    /**
     * Setting price to null or an empty string is accepted, so code that formats or sums prices
     * must handle both cases.
     */
    private String price;
    private String set_type;
    private String type;
    private String video_img;

    public String getCount() {
        return this.count;
    }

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

    public String getSet_type() {
        return this.set_type;
    }

    public String getType() {
        return this.type;
    }

    public String getVideo_img() {
        return this.video_img;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * create_date is stored exactly as given; any date handling must parse it elsewhere.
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

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }
}
