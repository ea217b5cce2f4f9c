/*
 * Event carrying the new avatar bitmap by reference.
 */
package com.belrotro.eventBean;

import android.graphics.Bitmap;

/**
 * 修改头像
 */
public class EventUpdataBean {
    public Bitmap bitmap;

    public EventUpdataBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
