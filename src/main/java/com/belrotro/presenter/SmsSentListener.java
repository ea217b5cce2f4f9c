/*
 * Volley success listener for the captcha SMS request. Any response body, whatever it contains,
 * shows the fixed code-sent toast on the owner's activity.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.ToastUtil;

class SmsSentListener implements Response.Listener<String> {

    SmsSentListener(RegisterPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        handleSmsSent(response);
    }

    public void handleSmsSent(String response) {
        ToastUtil.show2(owner.getActivity(), "验证码已发送");
    }

    final RegisterPresenter owner;
}
