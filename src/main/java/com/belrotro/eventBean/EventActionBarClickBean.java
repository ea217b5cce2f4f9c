/*
 * Event carrying the clicked bottom bar view and an int tag set by the sender.
 */
package com.belrotro.eventBean;

import android.view.View;

/**
 * 主界面底部栏
 */
public class EventActionBarClickBean {
    public View v;//点击的view
    public int tag;

    public EventActionBarClickBean(View v,int tag) {
        this.v = v;
        this.tag = tag;
    }
}
