/*
 * Success callback for LoginPresenter.fetchUserInfo. It reads the reply with parseUserInfo and
 * calls the view's requestComplete only when a bean results, so a failed parse stays silent.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.UserInfoBean;

class UserInfoResponseListener implements Response.Listener<String> {
    final LoginPresenter owner;

    UserInfoResponseListener(LoginPresenter owner) {
        this.owner = owner;
    }

    public void handleResponse(String response) {
        UserInfoBean info = this.owner.parseUserInfo(response);
        if (info != null) {
            this.owner.view.requestComplete(info);
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
