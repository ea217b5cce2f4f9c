/*
 * Success callback for ProfilePresenter.requestProfile. It reads the reply with parseUserInfo and
 * passes the bean to the view's requestInfoComplete only when one results, so a failed parse stays
 * silent.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.UserInfoBean;

class ProfileInfoResponseListener implements Response.Listener<String> {
    final ProfilePresenter owner;

    ProfileInfoResponseListener(ProfilePresenter owner) {
        this.owner = owner;
    }

    public void handleResponse(String response) {
        UserInfoBean info = this.owner.parseUserInfo(response);
        if (info != null) {
            this.owner.view.requestInfoComplete(info);
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
