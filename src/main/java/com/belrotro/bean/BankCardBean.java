/*
 * Holds six String fields, bankname, bankid, name, cardid, province and city, each with a plain
 * getter and setter. Nothing is checked or converted, so any field stays null until it is set, and
 * it can be passed between screens through Serializable.
 */
package com.belrotro.bean;

import java.io.Serializable;

/**
 * One bank card of the user, as the server lists it and as the card forms build it.
 */
public class BankCardBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the class stays
     * compatible. Changing it makes data written under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String bankname;
    private String bankid;
    private String name;
    private String cardid;
    private String province;
    private String city;

    public String getBankname() {
        return bankname;
    }

    public String getBankid() {
        return bankid;
    }

    public String getName() {
        return name;
    }

    public String getCardid() {
        return cardid;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
