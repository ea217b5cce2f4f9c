/*
 * Mutable holder for teacher application data sent as an event. It carries contact and profile
 * text, an identity number, three bitmaps, two check flags and the view that raised it. Both
 * constructors set the flags to false; every other field stays null until a setter assigns it.
 */
package com.belrotro.eventBean;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 申请成为教师信息
 */
public class EventApplyTeacherBean {
    /**
     * Public, and also reachable through getV and setV.
     */
    public View v;
    private String phone;
    private String email;
    private String name;
    private String domain;
    private String intro;
    private String cardId;
    /**
     * The bitmap setters store the reference they are given, so the sender and the receivers share
     * one object.
     */
    private Bitmap logo;
    private Bitmap cardIdImg;
    private Bitmap validQualImg;
    /**
     * These two flags start false in each constructor and change only through their setters.
     */
    private boolean inputPassId;
    private boolean inputPassInfo;

    /**
     * Leaves v null; use the View constructor when the triggering view matters.
     */
    public EventApplyTeacherBean() {
        this.inputPassId = false;
        this.inputPassInfo = false;
    }

    public EventApplyTeacherBean(View v) {
        this.v = v;
        this.inputPassId = false;
        this.inputPassInfo = false;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public View getV() {
        return v;
    }

    public void setV(View v) {
        this.v = v;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Bitmap getCardIdImg() {
        return cardIdImg;
    }

    public void setCardIdImg(Bitmap cardIdImg) {
        this.cardIdImg = cardIdImg;
    }

    public Bitmap getValidQualImg() {
        return validQualImg;
    }

    public void setValidQualImg(Bitmap validQualImg) {
        this.validQualImg = validQualImg;
    }

    public boolean isInputPassId() {
        return inputPassId;
    }

    public void setInputPassId(boolean inputPassId) {
        this.inputPassId = inputPassId;
    }

    public boolean isInputPassInfo() {
        return inputPassInfo;
    }

    public void setInputPassInfo(boolean inputPassInfo) {
        this.inputPassInfo = inputPassInfo;
    }
}
