/*
 * Event carrying the view that triggered the refresh.
 */
package com.belrotro.eventBean;

import android.view.View;

//刷新我的作品轻量
public class EventPhoto2MeBean {
    public View v;

    public EventPhoto2MeBean(View v) {
        this.v = v;
    }
}
