/*
 * Carries four string values and is Serializable. Its only constructor requires phone and captcha,
 * while password and againPass stay null until their setters run.
 */
package com.belrotro.bean;

import java.io.Serializable;

public class FindPasswordBean implements Serializable {
    private static final long serialVersionUID = -6798030528703446141L;
    private String againPass;
    private String captcha;
    private String password;
    private String phone;

    /**
     * Declaring this constructor removes the implicit no-argument one, so new FindPasswordBean()
     * does not compile.
     */
    public FindPasswordBean(String phone, String captcha) {
        this.phone = phone;
        this.captcha = captcha;
    }

    public String getAgainPass() {
        return this.againPass;
    }

    public String getCaptcha() {
        return this.captcha;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * againPass and password are stored separately, and nothing here compares them.
     */
    public void setAgainPass(String againPass) {
        this.againPass = againPass;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
