package com.belrotro.widget;

import com.belrotro.eventBean.EventActionBarClickBean;

/**
 * Told which view of the action bar was clicked.
 */
public interface ActionBarClickListener {
    void onActionClick(EventActionBarClickBean bean);
}
