/*
 * TimerTask that sends the login POST with the phone-and-password map built by
 * LoginPresenter.login. Both listeners get the waiting view so that either can close it. Only the
 * success listener gets the two checkboxes, which onLoginSuccess reads. The listeners reach the
 * presenter through this task's owner.
 */
package com.belrotro.presenter;

import android.widget.CheckBox;

import com.belrotro.application.MyApplication;
import com.belrotro.widget.WaitingView;

import java.util.Map;
import java.util.TimerTask;

class LoginRequestTask extends TimerTask {
    final LoginPresenter owner;
    private final Map params;
    private final WaitingView waitingView;
    private final CheckBox phoneBox;
    private final CheckBox autoLoginBox;

    LoginRequestTask(LoginPresenter owner, Map params, WaitingView waitingView, CheckBox phoneBox, CheckBox autoLoginBox) {
        this.owner = owner;
        this.params = params;
        this.waitingView = waitingView;
        this.phoneBox = phoneBox;
        this.autoLoginBox = autoLoginBox;
    }

    @Override
    public void run() {
        MyApplication.StringRequestPost("https://www.course-site.example/app/token/login", this.params, new LoginResponseListener(this, this.waitingView, this.phoneBox, this.autoLoginBox), new LoginErrorListener(this, this.waitingView));
    }
}
