/*
 * Holds a name, an int id and a separate string id, each through a plain getter and setter.
 */
package com.belrotro.bean;

public class FaceBean {
    private String faceName;
    /**
     * Primitive, so it reads 0 until set; nothing keeps it in step with stringId.
     */
    private int id;
    private String stringId;

    public String getFaceName() {
        return this.faceName;
    }

    public int getId() {
        return this.id;
    }

    public String getStringId() {
        return this.stringId;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }
}
