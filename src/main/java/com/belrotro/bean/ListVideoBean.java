/*
 * Pairs a list of LiveVideoBean with a status string. The list reference is stored and returned as
 * given, and it stays null until setData is called.
 */
package com.belrotro.bean;

import java.util.List;

public class ListVideoBean {

    private List<LiveVideoBean> data;
    private String status;

    public List<LiveVideoBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<LiveVideoBean> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
