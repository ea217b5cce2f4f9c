/*
 * Stores one record of six string properties and a boolean flag, each behind a plain getter and
 * setter with no checks; unlike some neighbouring beans it does not implement Serializable.
 */
package com.belrotro.bean;

public class ChatBean {
    private String content;
    /**
     * Primitive, so it reads false until setHistory(true) is called; the accessor pair is
     * isHistory/setHistory, which makes the bean property name history rather than isHistory.
     */
    private boolean isHistory;
    private String name;
    private String roomid;
    private String type;
    private String userName;
    private String userid;

    public String getContent() {
        return this.content;
    }

    public String getName() {
        return this.name;
    }

    public String getRoomid() {
        return this.roomid;
    }

    public String getType() {
        return this.type;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserid() {
        return this.userid;
    }

    public boolean isHistory() {
        return this.isHistory;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
