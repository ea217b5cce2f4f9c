/*
 * Event pairing a list position with a BaseItemFindView; both fields are public and are set in the
 * constructor.
 */
package com.belrotro.eventBean;

import com.belrotro.base.BaseItemFindView;

public class EventFindSwapLayoutBean {
    public int position;//需要交换的位置
    public BaseItemFindView view;//需要交换的布局

    public EventFindSwapLayoutBean(int position, BaseItemFindView view) {
        this.position = position;
        this.view = view;
    }
}
