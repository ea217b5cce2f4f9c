/*
 * Drives a registration form. The check methods validate the phone, password, confirmation and
 * captcha as they are typed, set each field's hint and valid mark, and store the value only while
 * it is valid, otherwise null. sendCaptcha and submitRegister read only these stored values, so
 * the checks must have run on the current input first. submitRegister posts the form, and the
 * listener classes call back into onRegisterSuccess or onRegisterFailure.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.UserBean;
import com.belrotro.broadcast.SMSBroad;
import com.belrotro.dao.UserDao;
import com.belrotro.eventBean.EventLoginBean;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.FloatLabeledEditText;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.util.Map;

public class RegisterPresenter extends ActivityHelper {

    private String phone;

    private String password;

    private String confirmPassword;

    private String captcha;

    public RegisterPresenter(Activity myContext) {
        super(myContext);
    }


    public void checkPhone(final FloatLabeledEditText phoneLayout, Editable s) {
        // The field is marked invalid first, so only the exact-length branch turns it valid again.
        phoneLayout.markInvalid();
        // Only a length of exactly 11 is accepted. For example, 10 characters gives the too-short
        // hint and 12 gives the too-long hint, and both leave phone null.
        if (s.length() > 11) {
            phone = null;
            phoneLayout.setHint("手机号码长度过长");
        } else if (s.length() < 11) {
            phone = null;
            phoneLayout.setHint("手机号码长度不足11位");
        } else {
            phoneLayout.markValid();
            phoneLayout.setHint("√");
            phone = s.toString().trim();
        }
        // Placed after the length branches so that an empty field shows the input prompt instead
        // of the too-short hint.
        if (s.length() == 0) {
            phoneLayout.setHint("请输入手机号");
        }
    }

    public void checkPassword(final FloatLabeledEditText passwordLayout, Editable s) {
        passwordLayout.markInvalid();
        // The accepted range is 6 to 20 characters inclusive. For example, 5 characters counts as
        // too short and 21 as too long.
        if (s.length() > 20) {
            password = null;
            passwordLayout.setHint("密码长度过长");
        } else if (s.length() < 6) {
            password = null;
            passwordLayout.setHint("密码长度不足6位");
        } else {
            passwordLayout.markValid();
            passwordLayout.setHint("√");
            password = s.toString().trim();
        }
        if (s.length() == 0) {
            passwordLayout.setHint("请输入密码");
        }
    }

    public void checkConfirmPassword(final FloatLabeledEditText confirmPasswordLayout, Editable s) {
        // This compares against the stored password, which is null while the password is invalid,
        // so the confirmation can only become valid after a valid password.
        if (s.toString().equals(password)) {
            confirmPasswordLayout.markValid();
            confirmPasswordLayout.setHint("√");
            confirmPassword = s.toString().trim();
        } else {
            confirmPasswordLayout.markInvalid();
            confirmPasswordLayout.setHint("两次密码不一致");
            confirmPassword = null;
        }
        if (s.length() == 0) {
            confirmPasswordLayout.setHint("请确认密码");
        }
    }


    public void checkCaptcha(final FloatLabeledEditText captchaLayout, Editable s) {
        // TextUtils.isEmpty covers both null and zero length. Any other text is accepted as the
        // captcha without checking its format.
        if (TextUtils.isEmpty(s)) {
            captchaLayout.markInvalid();
            captchaLayout.setHint("请输入验证码");
            captcha = null;
        } else {
            captchaLayout.markValid();
            captchaLayout.setHint("√");
            captcha = s.toString().trim();
        }
        if (s.length() == 0) {
            captchaLayout.setHint("请输入验证码");
        }
    }

    public void sendCaptcha() {
        // Needs a phone that passed checkPhone, because the number goes into the SMS request's
        // query string.
        if (phone == null) {
            ToastUtil.show2(getActivity(), "请先输入手机号码");
            return;
        }
        String sendRegisterCode = String.format("http://www.app-server.example/sms/post?send_no=%s&type=2", phone);
        MyApplication.StringRequest(sendRegisterCode, new SmsSentListener(this), new SmsErrorListener(this));
    }

    public void registerSmsReceiver(SMSBroad smsReceiver, IntentFilter intentFilter) {
        intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Registers the receiver for incoming SMS broadcasts on the activity with a new
        // SMS_RECEIVED filter.
        getActivity().registerReceiver(smsReceiver, intentFilter);
    }

    /**
     * Example: the message "code:1234 ok" has its first colon at index 4, so substring(5, 9) gives
     * "1234", which fills the captcha field.
     */
    public void fillCaptchaFromSms(FloatLabeledEditText captchaLayout, EditText edtCaptcha, String message) {
        // the code is the four characters after the first colon
        String messageCode = message.substring(message.indexOf(":") + 1, message.indexOf(":") + 5);
        if (messageCode != null && !"".equals(messageCode)) {
            edtCaptcha.setText(messageCode);
            captchaLayout.markValid();
            captchaLayout.setHint("√");
        }
    }

    public void submitRegister(WaitingView waitingView) {
        if (phone == null || phone.equals("")) {
            ToastUtil.show2(getActivity(), "请填写正确的手机号");
            return;
        }
        if (password == null || password.equals("")) {
            ToastUtil.show2(getActivity(), "请填写密码");
            return;
        }
        // The equality is checked again here because editing the password after the confirmation
        // does not re-run checkConfirmPassword.
        if (confirmPassword == null || confirmPassword.equals("") || !confirmPassword.equals(password)) {
            ToastUtil.show2(getActivity(), "请填写正确密码");
            return;
        }
        if (captcha == null || captcha.equals("")) {
            ToastUtil.show2(getActivity(), "请填写验证码");
            return;
        }
        // The request sends only the phone, password and captcha; the confirmation is checked
        // locally.
        Map<String, String> userMap = new ArrayMap<>();
        userMap.put("phone", phone);
        userMap.put("password", password);
        userMap.put("captcha_code", captcha);
        // The waiting view is shown before the request is sent. Both listeners receive it, so a
        // response hides it and an error turns it into a retry prompt.
        waitingView.show();
        MyApplication.StringRequestPost("https://www.app-server.example/app/token/reg", userMap, new RegisterResponseListener(this, waitingView), new RegisterErrorListener(this, waitingView));
    }

    /**
     * Fills in the phone and password entered on this form. It turns the icon path into an
     * absolute address by adding the server host in front. It then stores the user in the
     * application and in UserDao, posts a login event of type 2 on EventBus, and closes the
     * activity.
     */
    void onRegisterSuccess(UserBean userBean) {
        ToastUtil.show2(getActivity(), userBean.getMsg());
        userBean.setPhone(phone);
        userBean.setPassword(password);
        userBean.setIcon("http://www.app-server.example" + userBean.getIcon());
        ((MyApplication) getActivity().getApplication()).setUserBean(userBean);
        UserDao.getInstance().saveUser(getActivity().getApplicationContext(), userBean);
        EventLoginBean eventLoginBean = new EventLoginBean(2, userBean);
        EventBus.getDefault().post(eventLoginBean);
        getActivity().finish();
    }

    /**
     * Shows the server's message and leaves the form as it is, so the user can correct it and
     * submit again.
     */
    final void onRegisterFailure(UserBean userBean) {
        ToastUtil.show2(getActivity(), userBean.getMsg());
    }

}
