/*
 * Forwards a retry click to ParticularActivity.requestData(), rerunning the activity's own data
 * request.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class ParticularRetryListener implements RetryListener {

    final ParticularActivity activity;

    ParticularRetryListener(ParticularActivity activity) {
        this.activity = activity;
    }

    @Override public void clickRetry() {
        activity.requestData();
    }
}
