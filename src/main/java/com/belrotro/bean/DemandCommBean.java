/*
 * Carries nine string values for one item through plain getters and setters; no field is validated
 * or converted, and the class is not Serializable.
 */
package com.belrotro.bean;

public class DemandCommBean {
    private String c_id;
    private String c_logo;
    private String c_name;
    private String content;
    private String d;
    private String id;
    /**
     * old and p_name are independent strings with no link to c_name or c_id in this class; each
     * stays null until its own setter runs.
     */
    private String old;
    private String p_name;
    /**
     * Held as text, so incrementing it means parsing it, adding to it and writing a new string
     * back through setZan.
     */
    private String zan;

    public String getC_id() {
        return this.c_id;
    }

    public String getC_logo() {
        return this.c_logo;
    }

    public String getC_name() {
        return this.c_name;
    }

    public String getContent() {
        return this.content;
    }

    public String getD() {
        return this.d;
    }

    public String getId() {
        return this.id;
    }

    public String getOld() {
        return this.old;
    }

    public String getP_name() {
        return this.p_name;
    }

    public String getZan() {
        return this.zan;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }
}
