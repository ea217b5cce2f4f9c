/*
 * Drives RegisterActivity from the login screen's 注册 button. A code is requested from the fake
 * server, and a crafted SMS broadcast fills the code field. The user agrees to the protocol, and
 * registration must then store the user, send over HTTPS, log in and save the password. The second
 * test checks the local input rules in order and shows that an SMS from another sender is ignored.
 * It also checks that the server rejects a wrong code without creating the user.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.widget.FloatLabeledEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestBase {

    /**
     * The sender whose SMS the app reads a code from. The other test sends from "10086" to show
     * other senders are ignored.
     */
    static final String SMS_SENDER = "10690000000000001";

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        userClick(login.findViewById(R.id.main_text_right)); // 注册 in the title bar
        Intent opened = shadowOf(login).getNextStartedActivity();
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened).setup().get();
        final String phone = "13700000000";
        type(register, R.id.set_register_phone, phone);
        userClick(register.findViewById(R.id.get_code));
        // The request is asynchronous, so the test waits for both the server-side code and the
        // toast that confirms it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.backend.smsCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(register.findViewById(R.id.get_code).isEnabled()); // counting down
        String code = server.backend.smsCode(phone);
        receiveSms(SMS_SENDER, "【示例课堂】您的注册验证码:" + code + "，10分钟内有效。");
        // The app copies the code out of the SMS body into set_register_confirm.
        assertEquals(code, text(register, R.id.set_register_confirm));

        ((EditText) register.findViewById(R.id.set_register_code)).setText("abc123"); // the password field
        ((EditText) register.findViewById(R.id.set_register_password)).setText("abc123"); // its confirmation
        // Submit stays disabled until the protocol is agreed to, even with every field filled.
        assertFalse(register.findViewById(R.id.register_submit).isEnabled());
        userClick(register.findViewById(R.id.register_protocol_link));
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertTrue(text(protocol, R.id.tv_protocol).startsWith("用户注册协议"));
        userClick(register.findViewById(R.id.submit_protocol)); // agree
        assertTrue(register.findViewById(R.id.register_submit).isEnabled());
        userClick(register.findViewById(R.id.register_submit));
        waitForFinish(register);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.backend.user(phone);
        assertEquals("abc123", user.get("password"));
        assertSentOverHttps("www.app-server.example/app/token/reg");
        assertEquals(phone, MyApplication.app.getUserBean().getPhone());
        // Registering also saves the password in shared preferences.
        assertEquals("abc123", SharedPrefsHelper.getInstance().getString(register, "password"));
    }

    @Test
    public void wrongInputIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        userClick(register.findViewById(R.id.get_code));
        // Asking for a code without a phone number is refused before any request.
        assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
        EditText password = (EditText) register.findViewById(R.id.set_register_code);
        EditText confirm = (EditText) register.findViewById(R.id.set_register_password);
        password.setText("abc");
        // Each floating field shows its error in its label, which label() reads.
        assertEquals("密码长度不足6位", label(register, R.id.register_code_layout));
        password.setText("abc123");
        confirm.setText("abc124");
        assertEquals("两次密码不一致", label(register, R.id.register_password_layout));
        confirm.setText("abc123");
        type(register, R.id.set_register_phone, "13700000001");
        userClick(register.findViewById(R.id.submit_protocol));
        userClick(register.findViewById(R.id.register_submit));
        // The code field is checked first, so an empty code is reported even though the rest is
        // valid.
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // Changing the password after the confirmation matched brings back the mismatch, which
        // submit reports as 请填写正确密码.
        password.setText("abc456"); // changed after it was confirmed
        userClick(register.findViewById(R.id.register_submit));
        assertEquals("请填写正确密码", ShadowToast.getTextOfLatestToast());
        password.setText("abc123");

        receiveSms("10086", "您的验证码:9999");
        assertEquals("", text(register, R.id.set_register_confirm)); // not from the app's SMS sender
        type(register, R.id.set_register_confirm, "0000");
        userClick(register.findViewById(R.id.register_submit));
        waitForToast("验证码错误");
        // A wrong code is refused by the server, and no user is created for the number.
        assertNull(server.backend.user("13700000001"));
    }

    /** The phone receives an SMS: the system's ordered SMS_RECEIVED broadcast with its PDU. */
    private static void receiveSms(String sender, String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu(sender, body)});
        sms.putExtra("format", "3gpp");
        // Sent as an ordered broadcast, as the system sends SMS. Idling the main looper runs the
        // receivers before the caller asserts.
        MyApplication.app.sendOrderedBroadcast(sms, null);
        ShadowLooper.idleMainLooper();
    }

    /** A GSM SMS-DELIVER PDU (3GPP TS 23.040) with a UCS-2 body. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // The address length counts digits, not bytes. For example, 17 digits give 0x11 and pack
        // into 9 bytes.
        pdu.write(sender.length());
        pdu.write(0x81); // unknown type of number, ISDN plan
        // Two digits share each byte, low nibble first. An odd count is padded with F, so "10086"
        // becomes "10086F" and is written as 0x01, 0x80, 0xF6.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x08); // UCS-2
        byte[] time = {0x61, 0x21, 0x61, 0x21, 0x00, 0x00, 0x23}; // 2016-12-16 12:00:00 +08:00, semi-octets
        pdu.write(time, 0, time.length);
        byte[] text = body.getBytes(Charset.forName("UTF-16BE"));
        // The length octet counts bytes of UCS-2 text, two per character. write keeps only the low
        // 8 bits.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    /**
     * A FloatLabeledEditText's first child is its label TextView, which shows the field's error
     * text.
     */
    private static String label(RegisterActivity register, int floatId) {
        return ((TextView) ((FloatLabeledEditText) register.findViewById(floatId)).getChildAt(0)).getText().toString();
    }
}
