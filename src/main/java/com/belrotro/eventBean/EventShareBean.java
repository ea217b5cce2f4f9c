/*
 * Event carrying the view that triggered sharing.
 */
package com.belrotro.eventBean;

import android.view.View;

//分享
public class EventShareBean {
    public View v;

    public EventShareBean(View v) {
        this.v = v;
    }
}
