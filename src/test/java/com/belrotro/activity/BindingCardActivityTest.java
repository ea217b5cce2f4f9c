/*
 * Drives the bank-card binding screen as a logged-in lecturer reaches it from the withdrawal
 * screen, and checks both the screen and the fake server's cards table. openBinding logs in,
 * starts TakeMoneyActivity with the token, income and phone extras, clicks its add-card row and
 * builds BindingCardActivity from the intent that row started for a result. The withdrawal screen
 * is passed back through a one-element array so the first test can later deliver the binding
 * result to it. One test walks all three steps to a stored card; the other checks the refusal
 * toast of each step.
 */
package com.belrotro.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindingCardActivityTest extends AppTestBase {

    /** The withdrawal screen as the lecturer center opens it, then its 添加银行卡 row. */
    private BindingCardActivity openBinding(TakeMoneyActivity[] from) {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeMoneyActivity.class);
        intent.putExtra("token", MyApplication.app.getUserBean().getAccess_token());
        intent.putExtra("income", MyApplication.app.getInfoBean().getIncome());
        intent.putExtra("phone", MyApplication.app.getInfoBean().getPhone());
        TakeMoneyActivity takeMoney = Robolectric.buildActivity(TakeMoneyActivity.class, intent).setup().get();
        // The no-card toast confirms the account starts with no bound card, which the one-row
        // count in the first test relies on.
        waitForToast("您还没有银行卡哦..赶紧添加银行卡吧");
        // Stored before the click, so the caller keeps the screen that must later receive the
        // binding result.
        from[0] = takeMoney;
        userClick(takeMoney.findViewById(R.id.bind_card_layout));
        ShadowActivity.IntentForResult next = shadowOf(takeMoney).getNextStartedActivityForResult();
        // The add-card row starts the binding screen for a result with request code 0.
        assertEquals(0, next.requestCode);
        return Robolectric.buildActivity(BindingCardActivity.class, next.intent).setup().get();
    }

    /** Clicks at once (no moment of the clock before it), then runs what the click posted. */
    private void click(BindingCardActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickBank(BindingCardActivity a, int position) {
        Spinner spinner = (Spinner) a.findViewById(R.id.bank_card_bank);
        // The spinner reports a new selection through a posted message, so idling lets the screen
        // see the chosen bank before the next click.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsACardInThreeStepsAndHandsItBack() {
        TakeMoneyActivity[] takeMoney = new TakeMoneyActivity[1];
        final BindingCardActivity binding = openBinding(takeMoney);
        type(binding, R.id.bank_card_number_input, "6222000011112222");
        // Position 5 is the bank that later shows as 招商银行 on the confirmation step.
        pickBank(binding, 5);
        click(binding, R.id.bind_bank_card_next);
        // The step-2 tab being selected shows the card number and bank were accepted.
        assertTrue(binding.findViewById(R.id.text_step2).isSelected());

        type(binding, R.id.bank_user_name, "王明");
        type(binding, R.id.bank_id_input, "110101198205010011");
        click(binding, R.id.bank_city_text);
        // The city picker is the newest AlertDialog, with one wheel for provinces and one for
        // cities.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
        picker.findViewById(R.id.id_confirm).performClick();
        // Confirming writes province and city separated by two spaces; wheel items 2 and 1 give
        // 广东省 and 深圳市 here.
        assertEquals("广东省  深圳市", text(binding, R.id.bank_city_text));
        click(binding, R.id.bind_info_next);

        // The binding request completes asynchronously, so the test waits for the success status
        // instead of checking at once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "成功添加以下银行卡".equals(text(binding, R.id.bind_bank_status));
            }
        });
        assertEquals("招商银行", text(binding, R.id.bank_info_name));
        // Only the last four digits are shown: 6222000011112222 becomes 尾号2222.
        assertEquals("尾号2222", text(binding, R.id.bank_card_number));
        List<Map<String, Object>> cards = server.backend.table("cards");
        assertEquals(1, cards.size());
        // The server stores the card number under bankid and the ID number under cardid.
        assertEquals("6222000011112222", cards.get(0).get("bankid"));
        assertEquals("110101198205010011", cards.get(0).get("cardid"));
        assertEquals("王明", cards.get(0).get("name"));
        assertEquals("广东省", cards.get(0).get("province"));
        assertEquals("深圳市", cards.get(0).get("city"));
        assertSentOverHttps("www.courses.example/app/user/set_bank");

        click(binding, R.id.bind_bank_next);
        assertTrue(binding.isFinishing());
        // Robolectric does not deliver the result by itself, so the binding screen's result code
        // and intent are fed to the withdrawal screen, which then shows the same tail.
        shadowOf(takeMoney[0]).receiveResult(shadowOf(takeMoney[0]).getNextStartedActivity(),
                shadowOf(binding).getResultCode(), shadowOf(binding).getResultIntent());
        TextView tail = (TextView) takeMoney[0].findViewById(R.id.bank_number);
        assertEquals("尾号2222", tail.getText().toString());
    }

    @Test
    public void eachStepRefusesMissingOrWrongInput() {
        BindingCardActivity binding = openBinding(new TakeMoneyActivity[1]);
        // Each click checks one rule in order: an empty number, then a 7-digit number with a bad
        // format, then a 16-digit number with no bank chosen.
        click(binding, R.id.bind_bank_card_next);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(binding, R.id.bank_card_number_input, "6222000");
        click(binding, R.id.bind_bank_card_next);
        assertEquals("卡号格式不正确", ShadowToast.getTextOfLatestToast());
        type(binding, R.id.bank_card_number_input, "6222000011112222");
        click(binding, R.id.bind_bank_card_next);
        assertEquals("请选择所在银行", ShadowToast.getTextOfLatestToast());
        pickBank(binding, 1);
        click(binding, R.id.bind_bank_card_next);

        type(binding, R.id.bank_user_name, "王明");
        type(binding, R.id.bank_id_input, "110101198205010011");
        // The city was never picked, so step 2 is refused even with name and ID filled in.
        click(binding, R.id.bind_info_next);
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        // No refused step reaches the server.
        assertTrue(server.backend.table("cards").isEmpty());
    }
}
