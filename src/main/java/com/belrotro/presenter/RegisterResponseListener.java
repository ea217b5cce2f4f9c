/*
 * Volley success listener for the register request. It hides the waiting view and parses the body
 * into a UserBean with Gson. The bean goes to onRegisterSuccess only when its message equals the
 * exact success text, and to onRegisterFailure otherwise.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.belrotro.bean.UserBean;
import com.belrotro.widget.WaitingView;

class RegisterResponseListener implements Response.Listener<String> {

    RegisterResponseListener(RegisterPresenter owner, WaitingView waitingView) {
        this.owner = owner;
        this.waitingView = waitingView;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    void handleResponse(String response) {
        waitingView.hide();
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(response, UserBean.class);
        // A null bean or an empty message returns without calling either path.
        if (userBean == null || "".equals(userBean.getMsg())) {
            return;
        }
        if (userBean.getMsg().equals("注册成功!")) {
            owner.onRegisterSuccess(userBean);
        } else {
            owner.onRegisterFailure(userBean);
        }
    }

    final RegisterPresenter owner;
    private final WaitingView waitingView;
}
