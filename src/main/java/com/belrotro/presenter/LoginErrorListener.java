/*
 * Error callback for the login POST: it closes the waiting view that LoginPresenter.login opened,
 * then toasts a fixed network-failure message on the presenter's activity, which it reaches
 * through the task's owner.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.WaitingView;

class LoginErrorListener implements Response.ErrorListener {
    final LoginRequestTask owner;
    private final WaitingView waitingView;

    LoginErrorListener(LoginRequestTask owner, WaitingView waitingView) {
        this.owner = owner;
        this.waitingView = waitingView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.waitingView.hide();
        ToastUtil.show2(this.owner.owner.getActivity(), "网络不太给力，请稍后重试");
    }
}
