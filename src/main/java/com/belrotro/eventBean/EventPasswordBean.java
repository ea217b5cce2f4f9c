/*
 * Event carrying a view; the constructor does not set bean, so it stays null until assigned.
 */
package com.belrotro.eventBean;

import android.view.View;

import com.belrotro.bean.FindPasswordBean;

public class EventPasswordBean {
    public View v;
    public FindPasswordBean bean;

    public EventPasswordBean(View v) {
        this.v = v;
    }
}
