/*
 * A Serializable holder with three read-only String fields. create_time is kept as text exactly as
 * it was received.
 */
package com.belrotro.bean;

import java.io.Serializable;

/**
 * One message to the user.
 */
public class MessageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String content;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
