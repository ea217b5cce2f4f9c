/*
 * Checks login, both from the Me tab and on its own. In the first test, MainActivity opens
 * LoginActivity with request code 1. The login then fetches a token and the user info over HTTPS
 * and stores phone, password and balance in shared preferences. Handing result 1 back to
 * MainActivity refreshes the tabs and the message badge, and a later login screen comes up with
 * the phone already filled in. The second test covers the field checks, a wrong password clicked
 * twice that yields a single refusal, and a login with both boxes unticked that stores no
 * credentials.
 */
package com.belrotro.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.fragment.MeFragment;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.widget.FloatLabeledEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.belrotro.rhinoceroscollege.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void logInFromTheMeTabRefreshesTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Me tab's id lives in the app module's R, not in this package's R.
        userClick(main.findViewById(com.belrotro.rhinoceroscollege.R.id.me));
        settle(100);
        Fragment me = shown(main);
        userClick(me.getView().findViewById(R.id.text_me_login));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The same intent is handed back to MainActivity later, together with result code 1, once
        // the login has finished.
        assertEquals(1, opened.requestCode);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened.intent).setup().get();
        type(login, R.id.edit_phone, "13900000000");
        type(login, R.id.edit_password, "123456");
        userClick(login.findViewById(R.id.btn_login)); // "remember phone" and "auto login" are ticked
        waitForFinish(login);
        assertEquals(1, shadowOf(login).getResultCode());
        MyApplication app = MyApplication.app;
        // The balance of 100 comes from the user info reply, the second request after the token.
        assertEquals("100", app.getInfoBean().getMoney());
        assertSentOverHttps("www.course-site.example/app/token/login");
        assertSentOverHttps("www.course-site.example/app/user/info");
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        assertEquals("13900000000", prefs.getString(app, "phone"));
        assertEquals("123456", prefs.getString(app, "password"));
        assertEquals("100", prefs.getString(app, "money"));

        // Delivers the login's result to MainActivity as the framework would when the login screen
        // finishes.
        shadowOf(main).receiveResult(opened.intent, 1, null);
        final TextView badge = (TextView) main.findViewById(com.belrotro.rhinoceroscollege.R.id.tv_msg_prompt);
        // the login broadcast makes the 发现 tab fetch the messages: one unread
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1", badge.getText().toString());
        assertTrue(shown(main) instanceof MeFragment);
        // The Me fragment taken before the login now shows the user's name, and the Me tab is
        // still the one shown, so the tab was refreshed in place.
        assertEquals("小明", ((TextView) me.getView().findViewById(R.id.text_me_name)).getText().toString());

        // This login screen is built without an intent, and the phone remembered above fills the
        // field.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13900000000", ((EditText) again.findViewById(R.id.edit_phone)).getText().toString());
    }

    @Test
    public void checksAndRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.edit_phone);
        EditText password = (EditText) login.findViewById(R.id.edit_password);
        // Seven digits: the floating label warns as soon as the text is set, and a login attempt
        // is refused with a toast.
        phone.setText("1390000");
        assertEquals("手机号码长度不足11位", label(login, R.id.float_phone));
        userClick(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000000");
        // Eleven digits turn the label into a check mark.
        assertEquals("√", label(login, R.id.float_phone));
        password.setText("123");
        assertEquals("密码长度不足6位", label(login, R.id.float_password));
        userClick(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // a wrong password, clicked twice at once: one login is sent and refused
        password.setText("654321");
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(false);
        // The toasts are counted before the double click, so exactly one more toast proves there
        // was a single refusal. The second click follows straight after the first, before the test
        // waits for any reply.
        int toasts = ShadowToast.shownToastCount();
        userClick(login.findViewById(R.id.btn_login));
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("手机号或密码错误");
        // A further 500 ms gives a second reply time to show its toast, if one had been sent.
        settle(500);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A refused login leaves no user set on the application.
        assertNull(MyApplication.app.getUserBean());

        // right password, neither remembered nor kept for the next start
        ((CheckBox) login.findViewById(R.id.checkbox_autoLogin)).setChecked(false);
        password.setText("123456");
        userClick(login.findViewById(R.id.btn_login));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.app.getInfoBean() != null;
            }
        });
        // With both boxes unticked, neither phone nor password is stored, although the login
        // itself succeeded, as the info bean shows.
        assertNull(SharedPrefsHelper.getInstance().getString(login, "phone"));
        assertNull(SharedPrefsHelper.getInstance().getString(login, "password"));
    }

    /**
     * The floating label's first child is the label's TextView, which shows the live check
     * messages.
     */
    private static String label(LoginActivity login, int floatId) {
        return ((TextView) ((FloatLabeledEditText) login.findViewById(floatId)).getChildAt(0)).getText().toString();
    }
}
