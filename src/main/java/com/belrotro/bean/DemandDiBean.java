/*
 * Holds five string values for one item and can be serialized with Java object streams. It offers
 * an empty constructor and a three-value one, and both leave intro and video_url null until set.
 */
package com.belrotro.bean;

import java.io.Serializable;

public class DemandDiBean implements Serializable {
    private static final long serialVersionUID = -2581226978251986147L;
    private String head_title;
    private String id;
    private String intro;
    private String video_img;
    private String video_url;

    /**
     * Needed explicitly because declaring the three-argument constructor removes the implicit
     * no-argument one.
     */
    public DemandDiBean() {
    }

    /**
     * The argument order is id, head_title, video_img, which differs from the field order, so a
     * call with swapped arguments compiles but stores values in the wrong fields.
     */
    public DemandDiBean(String id, String head_title, String video_img) {
        this.id = id;
        this.head_title = head_title;
        this.video_img = video_img;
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

    public String getVideo_img() {
        return this.video_img;
    }

    public String getVideo_url() {
        return this.video_url;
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

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
