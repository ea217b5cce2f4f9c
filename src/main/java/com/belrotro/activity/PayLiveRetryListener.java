/*
 * Hands a retry click from the widget back to the PayLiveActivity it was built with, which then
 * runs requestData again.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class PayLiveRetryListener implements RetryListener {

    final PayLiveActivity activity;

    PayLiveRetryListener(PayLiveActivity activity) {
        this.activity = activity;
    }

    @Override public void clickRetry() {
        activity.requestData();
    }
}
