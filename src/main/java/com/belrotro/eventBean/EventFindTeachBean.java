/*
 * Event carrying a sort order string exactly as the sender gives it.
 */
package com.belrotro.eventBean;

/**
 * 发现--教程/排序条件
 */
public class EventFindTeachBean {
    public String order;

    public EventFindTeachBean(String order) {
        this.order = order;
    }
}
