/*
 * Mutable record of nine string fields, each with a plain setter and getter and no validation. All
 * fields start null. There is no equals or hashCode, so instances compare by identity, and two
 * beans with the same id are still distinct in sets or as map keys.
 */
package com.belrotro.bean;

public class ParticularBean {

    private String id;
    private String content;
    private String c_id;
    private String d;
    private String topic_id;
    /**
     * Held as a String like every other field; no type conversion happens on set or get.
     */
    private String old;
    private String c_name;
    private String c_logo;
    private String p_name;

    /**
     * Each setter overwrites its field unconditionally and accepts null; the getters return
     * whatever was last stored.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setC_logo(String c_logo) {
        this.c_logo = c_logo;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getC_id() {
        return c_id;
    }

    public String getD() {
        return d;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getOld() {
        return old;
    }

    public String getC_name() {
        return c_name;
    }

    public String getC_logo() {
        return c_logo;
    }

    public String getP_name() {
        return p_name;
    }
}
