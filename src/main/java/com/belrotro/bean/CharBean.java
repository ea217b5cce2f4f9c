/*
 * Holds one record as mutable properties: thirteen string fields plus a list of ImgBean entries.
 * Each property has a plain getter and setter that does no checks or conversion. ImgBean is
 * declared as an inner (non-static) class, so every image entry is tied to a CharBean instance.
 * Both classes are Serializable, each with its own fixed serialVersionUID.
 */
package com.belrotro.bean;

import java.io.Serializable;
import java.util.List;

public class CharBean implements Serializable {
    /**
     * Fixing the id keeps serialized CharBean data readable after compatible edits; changing it
     * makes streams written earlier fail with InvalidClassException on read.
     */
    private static final long serialVersionUID = 1L;
    private String c_comment;
    private String c_id;
    private String c_logo;
    private String c_name;
    private String c_view;
    private String cai;
    private String charge;
    private String content;
    /**
     * Kept as text like the other strings, so a caller that needs a number must parse it and
     * handle null, which is what it holds until setCount runs.
     */
    private String count;
    private String d;
    private String id;
    /**
     * Starts null, not empty, so code iterating the images must check for null first.
     */
    private List<ImgBean> imglist;
    private String ispay;
    private String zan;

    public String getC_comment() {
        return this.c_comment;
    }

    public String getC_id() {
        return this.c_id;
    }

    public String getC_logo() {
        return this.c_logo;
    }

    public String getC_name() {
        return this.c_name;
    }

    public String getC_view() {
        return this.c_view;
    }

    public String getCai() {
        return this.cai;
    }

    public String getCharge() {
        return this.charge;
    }

    public String getContent() {
        return this.content;
    }

    public String getCount() {
        return this.count;
    }

    public String getD() {
        return this.d;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through the result change
     * this bean.
     */
    public List<ImgBean> getImglist() {
        return this.imglist;
    }

    public String getIspay() {
        return this.ispay;
    }

    public String getZan() {
        return this.zan;
    }

    public void setC_comment(String c_comment) {
        this.c_comment = c_comment;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_logo(String c_logo) {
        this.c_logo = c_logo;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setC_view(String c_view) {
        this.c_view = c_view;
    }

    public void setCai(String cai) {
        this.cai = cai;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setImglist(List<ImgBean> imglist) {
        this.imglist = imglist;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    /**
     * Because the class is non-static, creating one needs an enclosing CharBean (outer.new
     * ImgBean()). Each entry holds a hidden reference to that outer bean, so serializing an
     * ImgBean also writes it.
     */
    public class ImgBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String pic_small_url;
        private String pic_url;

        public String getPic_small_url() {
            return this.pic_small_url;
        }

        public String getPic_url() {
            return this.pic_url;
        }

        public String getTopic_id() {
            return this.topic_id;
        }

        public void setPic_small_url(String pic_small_url) {
            this.pic_small_url = pic_small_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        private String topic_id;
    }
}
