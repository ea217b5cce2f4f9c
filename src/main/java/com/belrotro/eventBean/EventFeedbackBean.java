/*
 * Event carrying only the view that raised the feedback action.
 */
package com.belrotro.eventBean;

import android.view.View;

public class EventFeedbackBean {
    public View v;

    public EventFeedbackBean(View v) {
        this.v = v;
    }
}
