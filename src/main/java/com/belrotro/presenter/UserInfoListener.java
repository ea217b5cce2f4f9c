/*
 * Handles a user-info response for AppHelper. A "msg" equal to the token-expired text goes to
 * userInfoCallback.requestError; otherwise a non-null result from parseUserInfo goes to
 * requestComplete.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.utils.JsonUtils;

class UserInfoListener implements Response.Listener<String> {

    final AppHelper presenter;

    UserInfoListener(AppHelper presenter) {
        this.presenter = presenter;
    }

    public void handleUserInfo(String response) {
        String msg = JsonUtils.getJsonString(response, "msg");
        // Only an exact match of this message counts as expiry. A null parse result produces no
        // callback.
        if ("token过期".equals(msg)) {
            presenter.userInfoCallback.requestError(msg);
        } else {
            UserInfoBean userInfo = presenter.parseUserInfo(response);
            if (userInfo != null) {
                presenter.userInfoCallback.requestComplete(userInfo);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleUserInfo(response);
    }
}
