/*
 * Drives the phone-and-password login screen. validatePhone and validatePassword store the
 * accepted input, or null if it is rejected. login checks both values, shows a waiting view and
 * runs a LoginRequestTask after 500 ms. On status "1", its LoginResponseListener fills user and
 * calls onLoginSuccess, which saves the preferences, publishes the user and calls fetchUserInfo.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.dao.UserDao;
import com.belrotro.eventBean.EventLoginBean;
import com.belrotro.inteface.UserInfoView;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.LogUtils;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.FloatLabeledEditText;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginPresenter extends ActivityHelper {
    /**
     * Set by LoginResponseListener from the parsed login reply; onLoginSuccess dereferences it, so
     * it must be non-null by then.
     */
    UserBean user;
    UserInfoView view;
    /**
     * Each holds the last accepted input, or null after a rejected one; login refuses to send
     * while either is null or empty.
     */
    private String phone;
    private String password;

    public LoginPresenter(Activity activity, UserInfoView view) {
        super(activity);
        this.view = view;
    }

    /**
     * The password stored on user here is what ProfilePresenter.showUserInfo checks to treat a
     * user as logged in.
     */
    void onLoginSuccess(CheckBox phoneBox, CheckBox autoLoginBox) {
        this.user.setPhone(this.phone);
        this.user.setPassword(this.password);
        this.user.setIcon("http://www.course-site.example" + this.user.getIcon());
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // Unchecking the remember-phone box deletes any phone saved earlier, so restoreSavedPhone
        // finds nothing next time.
        if (phoneBox.isChecked()) {
            prefs.put(this.getActivity().getApplicationContext(), "phone", this.phone);
        } else {
            prefs.remove(this.getActivity().getApplicationContext(), "phone");
        }

        // Only with auto-login checked is the whole user, including the password set above,
        // persisted through UserDao.
        if (autoLoginBox.isChecked()){
            UserDao.getInstance().saveUser(this.getActivity(), this.user);
        }

        LogUtils.logInfo(this.user.getAccess_token());
        ((MyApplication) this.getActivity().getApplication()).setUserBean(this.user);
        this.fetchUserInfo(String.format("https://www.course-site.example/app/user/info?access_token=%s", this.user.getAccess_token()));
        EventBus.getDefault().post(new EventLoginBean(1, this.user));
    }

    final void showMessage(String message) {
        ToastUtil.show2(this.getActivity(), message);
    }

    /**
     * Any failure, such as a missing data member, is caught and gives null, which
     * UserInfoResponseListener treats as nothing to show.
     */
    final UserInfoBean parseUserInfo(String response) {
        Gson gson = new Gson();
        UserInfoBean info = null;

        try {
            info = gson.fromJson(JsonUtils.getJsonObject(response, "data"), UserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Exactly 11 characters are accepted: 10 gives the too-short hint and clears phone, 12 gives
     * the too-long hint. An empty field finally replaces the too-short hint with the enter-phone
     * prompt.
     */
    public void validatePhone(FloatLabeledEditText field, Editable input) {
        field.reset();
        if (input.length() > 11) {
            field.setHint("手机号码长度过长");
            this.phone = null;
        } else if (input.length() < 11) {
            field.setHint("手机号码长度不足11位");
            this.phone = null;
        } else {
            field.setValid();
            field.setHint("√");
            this.phone = input.toString().trim();
        }

        if (input.length() == 0) {
            field.setHint("请输入手机号");
        }

    }

    public void restoreSavedPhone(FloatLabeledEditText field, EditText phoneText) {
        // phone takes the saved value even when none exists, so a missing entry leaves it null and
        // login will ask for a phone number.
        this.phone = SharedPrefsHelper.getInstance().getString(this.getActivity().getApplicationContext(), "phone");
        if (this.phone != null && !this.phone.equals("")) {
            phoneText.setText(this.phone);
            field.setValid();
            field.setHint("√");
        }

    }

    public void login(WaitingView waitingView, EditText phoneText, EditText passwordText, CheckBox phoneBox, CheckBox autoLoginBox) {
        if (this.phone != null && !this.phone.equals("")) {
            if (this.password != null && !this.password.equals("")) {
                // This waiting view is hidden only by LoginResponseListener or LoginErrorListener
                // once the request answers.
                waitingView.show();
                Map params = new ArrayMap<>();
                params.put("phone", this.phone);
                params.put("password", this.password);
                final Timer loginTimer = new Timer();
                final TimerTask loginTask = new LoginRequestTask(this, params, waitingView, phoneBox, autoLoginBox);

                // The one-shot Timer runs the task on its own background thread after 500 ms.
                // Cancelling it in finally ends that thread even if the task throws.
                loginTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            loginTask.run();
                        } finally {
                            loginTimer.cancel();
                        }
                    }
                }, 500L);
            } else {
                ToastUtil.show2(this.getActivity(), "请输入密码");
            }
        } else {
            ToastUtil.show2(this.getActivity(), "请输入手机号");
        }

    }

    public void fetchUserInfo(String url) {
        MyApplication.StringRequest(url, new UserInfoResponseListener(this), new UserInfoErrorListener(this));
    }

    /**
     * Accepts 6 to 20 characters inclusive: 5 gives the too-short hint and 21 the too-long hint,
     * and both clear password. An empty field ends with the enter-password prompt.
     */
    public void validatePassword(FloatLabeledEditText field, Editable input) {
        field.reset();
        if (input.length() > 20) {
            field.setHint("密码长度过长");
            this.password = null;
        } else if (input.length() < 6) {
            field.setHint("密码长度不足6位");
            this.password = null;
        } else {
            field.setValid();
            field.setHint("√");
            this.password = input.toString().trim();
        }

        if (input.length() == 0) {
            field.setHint("请输入密码");
        }

    }
}
