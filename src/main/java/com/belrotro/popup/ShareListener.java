/*
 * Receives the share request built from the clicked share target.
 */
package com.belrotro.popup;

import com.belrotro.eventBean.EventShareBean;

public interface ShareListener{
    void openShare(EventShareBean bean);
}
