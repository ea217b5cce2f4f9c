/*
 * Holds four read-only String fields for one notice. create_time is kept as text exactly as it was
 * received.
 */
package com.belrotro.bean;

/**
 * One notice of the notice list.
 */
public class NoticeListBean {

    private String id;
    private String head_title;
    private String remark;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getHead_title() {
        return head_title;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }
}
