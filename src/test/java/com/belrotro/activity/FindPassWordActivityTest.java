/*
 * Walks the forgotten-password flow through its three fragments: a phone number with an SMS code,
 * a new password, and a result page. requestCode reads the code the fake server recorded for the
 * phone, step idles the main looper so the pending fragment change is committed before reading the
 * current fragment, and awaitResult waits for the asynchronous result text. The tests cover a full
 * reset, a password containing URL characters, and each refusal, including a wrong code that is
 * only rejected when the password is submitted.
 */
package com.belrotro.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.fragment.ResetPasswordResultFragment;
import com.belrotro.fragment.SetPasswordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindPassWordActivityTest extends AppTestBase {
    @Test
    public void resetAForgottenPasswordInThreeSteps() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        userClick(login.findViewById(R.id.tv_forgetPassWord));
        // The screen is built from the intent the login screen's forgot-password link started, so
        // it is opened the same way a user opens it.
        FindPassWordActivity find = Robolectric.buildActivity(FindPassWordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(find.findViewById(R.id.step1_tab).isSelected());
        String code = requestCode(find, "13900000000");
        type(find, R.id.find_password_code, code);
        userClick(find.findViewById(R.id.get_verify_code_btn)); // 下一步
        assertTrue(step(find) instanceof SetPasswordFragment);
        assertTrue(find.findViewById(R.id.step2_tab).isSelected());
        type(find, R.id.find_password_input, "654321");
        type(find, R.id.confirm_password_input, "654321");
        userClick(find.findViewById(R.id.password_submit_btn));
        assertTrue(step(find) instanceof ResetPasswordResultFragment);
        assertTrue(find.findViewById(R.id.step3_tab).isSelected());
        // The reset request is asynchronous; the result page text shows when it has finished.
        awaitResult(find, "修改密码成功!");
        // The server now holds the new password for the phone.
        assertEquals("654321", server.backend.user("13900000000").get("password"));
        View ok = find.findViewById(R.id.reset_pass_result_btn);
        assertEquals(View.VISIBLE, ok.getVisibility());
        userClick(ok);
        assertTrue(find.isFinishing());
    }

    @Test
    public void aPasswordWithUrlCharactersIsSetAsTyped() {
        FindPassWordActivity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        type(find, R.id.find_password_code, requestCode(find, "13900000000"));
        userClick(find.findViewById(R.id.get_verify_code_btn));
        assertTrue(step(find) instanceof SetPasswordFragment);
        type(find, R.id.find_password_input, "ab+c&d=1");
        type(find, R.id.confirm_password_input, "ab+c&d=1");
        userClick(find.findViewById(R.id.password_submit_btn));
        awaitResult(find, "修改密码成功!");
        assertEquals("ab+c&d=1", server.backend.user("13900000000").get("password"));
    }

    @Test
    public void wrongInputIsRefused() {
        FindPassWordActivity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        // With the phone field empty, the code request is refused.
        userClick(find.findViewById(R.id.get_code_button));
        assertEquals("请输入您的手机号..", ShadowToast.getTextOfLatestToast());
        requestCode(find, "13900000000");
        userClick(find.findViewById(R.id.get_verify_code_btn));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Step 1 accepts a wrong code; the server rejects it only when the new password is
        // submitted.
        type(find, R.id.find_password_code, "wrong");
        userClick(find.findViewById(R.id.get_verify_code_btn));
        assertTrue(step(find) instanceof SetPasswordFragment);
        EditText password = (EditText) find.findViewById(R.id.find_password_input);
        EditText confirm = (EditText) find.findViewById(R.id.confirm_password_input);
        password.setText("12345");
        confirm.setText("12345");
        userClick(find.findViewById(R.id.password_submit_btn));
        // Five characters are below the six-character minimum.
        assertEquals("密码不的小于6个字符", ShadowToast.getTextOfLatestToast());
        password.setText("654321");
        confirm.setText("654320");
        userClick(find.findViewById(R.id.password_submit_btn));
        assertEquals("密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        confirm.setText("654321");
        userClick(find.findViewById(R.id.password_submit_btn));
        awaitResult(find, "验证码错误,修改密码失败");
        // After the refusal the confirm button is not shown, and the password stays the one the
        // account started with.
        assertFalse(find.findViewById(R.id.reset_pass_result_btn).isShown());
        assertEquals("123456", server.backend.user("13900000000").get("password"));
    }

    /** Step 1: the phone number, "get code"; the code the server sent by SMS. */
    private String requestCode(FindPassWordActivity find, final String phone) {
        type(find, R.id.find_password_phone, phone);
        userClick(find.findViewById(R.id.get_code_button));
        waitForToast("验证码已经发送");
        // Returns the code the fake server stored for this phone, as if read from the SMS.
        return server.backend.smsCode(phone);
    }

    private static Fragment step(FindPassWordActivity find) {
        ShadowLooper.idleMainLooper();
        return find.getSupportFragmentManager().findFragmentById(R.id.fragment_view);
    }

    private void awaitResult(final FindPassWordActivity find, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(find, R.id.reset_pass_result_text));
            }
        });
    }
}
