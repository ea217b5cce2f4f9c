/*
 * Success callback for the login POST. It parses the whole body with Gson into a UserBean, stores
 * it on LoginPresenter.user and then branches on its status.
 */
package com.belrotro.presenter;

import android.widget.CheckBox;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.belrotro.bean.UserBean;
import com.belrotro.widget.WaitingView;

class LoginResponseListener implements Response.Listener<String> {
    final LoginRequestTask owner;
    private final WaitingView waitingView;
    private final CheckBox phoneBox;
    private final CheckBox autoLoginBox;

    LoginResponseListener(LoginRequestTask owner, WaitingView waitingView, CheckBox phoneBox, CheckBox autoLoginBox) {
        this.owner = owner;
        this.waitingView = waitingView;
        this.phoneBox = phoneBox;
        this.autoLoginBox = autoLoginBox;
    }

    public void handleResponse(String response) {
        // The waiting view closes before parsing, so it is gone whatever the reply holds.
        this.waitingView.hide();
        Gson gson = new Gson();
        LoginPresenter presenter = this.owner.owner;
        presenter.user = gson.fromJson(response, UserBean.class);
        // Status "1" runs onLoginSuccess and "0" toasts the reply's msg. A null bean, as an empty
        // body gives, or any other status leaves the screen unchanged.
        if (presenter.user != null) {
            if ("1".equals(this.owner.owner.user.getStatus())) {
                this.owner.owner.onLoginSuccess(this.phoneBox, this.autoLoginBox);
            }

            if ("0".equals(this.owner.owner.user.getStatus())) {
                this.owner.owner.showMessage(this.owner.owner.user.getMsg());
            }
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
