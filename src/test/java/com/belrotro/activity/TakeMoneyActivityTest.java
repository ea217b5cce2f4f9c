/*
 * Tests TakeMoneyActivity, which withdraws a lecturer's income to a bank card bound beforehand
 * through the server. The screen first waits for the bank list reply before showing the card. It
 * then takes an SMS code from the fake server and an amount, and posts the withdrawal. The income
 * drops by the amount and the lecturer centre shows the new value. The second test checks the
 * local refusals in order, then a wrong code that the server rejects, with no withdrawal row and
 * income unchanged.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.fragment.TeacherCenterFragment;
import com.belrotro.rhinoceroscollege.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TakeMoneyActivityTest extends AppTestBase {

    /** Logs the lecturer in; the card 6222000011112222 is bound already. */
    private String lecturerWithACard() throws Exception {
        login("13800000001", "123456");
        String token = MyApplication.app.getUserBean().getAccess_token();
        serverGet("/app/user/set_bank?access_token=" + token + "&name=" + URLEncoder.encode("王明", "UTF-8")
                + "&cardid=110101198205010011&bankname=" + URLEncoder.encode("招商银行", "UTF-8") + "&bankid=6222000011112222");
        return token;
    }

    /** The tail of the card number, once the bank list's reply has put the card on the screen. */
    private TextView cardTail(final TakeMoneyActivity take) {
        // bank_number is looked up until it exists, because the card row only appears after the
        // bank list reply.
        waitUntil(() -> take.findViewById(R.id.bank_number) != null);
        return (TextView) take.findViewById(R.id.bank_number);
    }

    @Test
    public void withdrawsIncomeAndTheLecturerCenterHearsIt() throws Exception {
        lecturerWithACard();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        // Idling the main looper commits the fragment switch, so findFragmentByTag can find the
        // lecturer centre.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment center = main.getSupportFragmentManager().findFragmentByTag(TeacherCenterFragment.class.getSimpleName());
        TextView income = (TextView) center.getView().findViewById(R.id.money);
        // The lecturer's starting income is 120.
        waitForText(income, "120");
        center.getView().findViewById(R.id.takeMoneyBtn).performClick();

        TakeMoneyActivity take = Robolectric.buildActivity(TakeMoneyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitForText(cardTail(take), "尾号2222");
        assertEquals("招商银行", text(take, R.id.bank_title));
        userClickAndIdle(take.findViewById(R.id.prompt_send));
        waitForToast("验证码已经发送");
        // The send button stays disabled after the code is sent.
        assertFalse(take.findViewById(R.id.prompt_send).isEnabled());
        // The real code is read from the fake server, so only the withdrawal path is tested here.
        type(take, R.id.code_edit, server.backend.smsCode("13800000001"));
        type(take, R.id.amount_edit, "50");
        userClickAndIdle(take.findViewById(R.id.btn_confirm));
        waitForToast("提现申请已提交，请等待审核");
        assertTrue(take.isFinishing());

        List<Map<String, Object>> out = server.backend.table("withdrawals");
        assertEquals(1, out.size());
        assertEquals("50", out.get(0).get("out_money"));
        assertSentOverHttps("www.app-host.example/app/user/fi2");
        // The server's income is 120 minus 50, giving "70". The centre then shows it as "70.0",
        // which proves it heard about the withdrawal.
        assertEquals("70", server.backend.user("13800000001").get("income"));
        waitForText(income, "70.0");
    }

    @Test
    public void refusesMissingCodeWrongAmountsAndAWrongCode() throws Exception {
        String token = lecturerWithACard();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeMoneyActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("income", "120");
        intent.putExtra("phone", "13800000001");
        TakeMoneyActivity take = Robolectric.buildActivity(TakeMoneyActivity.class, intent).setup().get();
        waitForText(cardTail(take), "尾号2222");

        type(take, R.id.amount_edit, "50");
        userClickAndIdle(take.findViewById(R.id.btn_confirm));
        // With no code entered, the withdrawal is refused before the amount is checked.
        assertEquals("请您输入验证码", ShadowToast.getTextOfLatestToast());
        type(take, R.id.code_edit, "000000");
        type(take, R.id.amount_edit, "120.5");
        userClickAndIdle(take.findViewById(R.id.btn_confirm));
        // 120.5 exceeds the income of 120 by half a unit, so it is refused locally.
        assertEquals("您的可提现余额不足，请重新输入", ShadowToast.getTextOfLatestToast());
        type(take, R.id.amount_edit, "0");
        userClickAndIdle(take.findViewById(R.id.btn_confirm));
        // Zero is refused separately from the balance check.
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        type(take, R.id.amount_edit, "50");
        userClickAndIdle(take.findViewById(R.id.btn_confirm));
        // Only a well-formed request reaches the server, which rejects the code "000000".
        waitForToast("验证码错误");
        assertFalse(take.isFinishing());
        assertTrue(server.backend.table("withdrawals").isEmpty());
        assertEquals("120", server.backend.user("13800000001").get("income"));
    }
}
