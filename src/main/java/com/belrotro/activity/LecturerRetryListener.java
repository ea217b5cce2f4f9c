/*
 * Forwards a retry click to LecturerActivity.requestData(), rerunning the activity's own data
 * request.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class LecturerRetryListener implements RetryListener {

    final LecturerActivity activity;

    LecturerRetryListener(LecturerActivity activity) {
        this.activity = activity;
    }

    @Override public void clickRetry() {
        activity.requestData();
    }
}
