/*
 * Retry action shown after a failed registration. It resubmits the form through the presenter,
 * reached through the error listener, and reuses the same waiting view.
 */
package com.belrotro.presenter;

import com.belrotro.widget.RetryListener;
import com.belrotro.widget.WaitingView;

class RetryClickListener implements RetryListener {

    RetryClickListener(RegisterErrorListener owner, WaitingView waitingView) {
        this.owner = owner;
        this.waitingView = waitingView;
    }

    @Override
    public void clickRetry() {
        owner.owner.submitRegister(waitingView);
    }


    final RegisterErrorListener owner;
    private final WaitingView waitingView;
}
