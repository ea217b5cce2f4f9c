/*
 * Reacts to a failed Volley request by switching the waiting view to a retry prompt, then logging
 * the error's message.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrotro.utils.LogUtils;
import com.belrotro.widget.WaitingView;

class RegisterErrorListener implements Response.ErrorListener {

    RegisterErrorListener(RegisterPresenter owner, WaitingView waitingView) {
        this.owner = owner;
        this.waitingView = waitingView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The retry listener is given this instance and the same waiting view.
        waitingView.showRetry(new RetryClickListener(this, waitingView));
        LogUtils.logError(error.getMessage());
    }

    final RegisterPresenter owner;
    private final WaitingView waitingView;
}
