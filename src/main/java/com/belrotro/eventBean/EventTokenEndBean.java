/*
 * Field-less event posted purely as a signal, with no payload.
 */
package com.belrotro.eventBean;

public class EventTokenEndBean {
    /**
     * token过期或者被踢出
     */
    public EventTokenEndBean() {
        super();
    }
}
