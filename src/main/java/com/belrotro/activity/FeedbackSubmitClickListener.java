/*
 * On click, passes FeedbackActivity's contentValue to submitFeedback, reading the field at click
 * time rather than at construction.
 */
package com.belrotro.activity;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.submitFeedback(activity.contentValue);
    }
}
