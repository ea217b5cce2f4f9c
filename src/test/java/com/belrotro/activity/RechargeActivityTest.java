/*
 * Covers RechargeActivity opened from the wallet's 充值 button. A logged-in user picks an amount and
 * submits it. The server records an unpaid order and the app keeps its id. The flow then stops
 * because WeChat is not installed. Empty and non-numeric amounts are refused, and no order is
 * created.
 */
package com.belrotro.activity;

import android.content.Intent;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeActivityTest extends AppTestBase {

    /** Opens the recharge screen from the wallet's 充值 button. */
    private RechargeActivity openRecharge() {
        login("13900000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class);
        intent.putExtra("token", MyApplication.app.getUserBean().getAccess_token());
        intent.putExtra("money", MyApplication.app.getInfoBean().getMoney());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        wallet.findViewById(R.id.wallet_recharge).performClick();
        return Robolectric.buildActivity(RechargeActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    private void submit(RechargeActivity recharge) {
        // The button must be enabled, or the click would do nothing and the later assertions would
        // fail for the wrong reason.
        assertTrue(recharge.findViewById(R.id.amount_submit).isEnabled());
        userClick(recharge.findViewById(R.id.amount_submit));
    }

    @Test
    public void weChatOrderIsCreatedButNotPaid() {
        RechargeActivity recharge = openRecharge();
        assertEquals("充值账号: 13900000000", text(recharge, R.id.pay_id));
        // The balance shown starts at "100". The server keeps that value, since the order is never
        // paid.
        assertEquals("100", text(recharge, R.id.pay_money));
        recharge.findViewById(R.id.amount_50).performClick();
        assertEquals("50元", text(recharge, R.id.amount_price));
        submit(recharge);
        // Under Robolectric WeChat is not installed, so the app stops after the order exists and
        // shows this toast.
        waitForToast("请先安装微信");

        List<Map<String, Object>> orders = server.backend.table("orders");
        assertEquals(1, orders.size());
        assertEquals("50", orders.get(0).get("money"));
        // "0" under paid means the order was created but not settled.
        assertEquals("0", orders.get(0).get("paid"));
        // The app stores the order id the server returned, so it can match a later payment to this
        // order.
        assertEquals(server.backend.lastOrderId(), MyApplication.app.getOrderId());
        assertEquals("100", server.backend.user("13900000000").get("money"));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void anEmptyOrWrongAmountIsRefused() {
        RechargeActivity recharge = openRecharge();
        // amount_other switches to the free-entry field. Submitting it while empty is refused
        // locally with a toast.
        recharge.findViewById(R.id.amount_other).performClick();
        submit(recharge);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        type(recharge, R.id.edit_other, "abc");
        // The input is checked as it is typed, so "abc" raises a toast before any submit.
        assertEquals("请输入正确数字", ShadowToast.getTextOfLatestToast());
        submit(recharge);
        // A submit with "abc" still reaches the server, which refuses the amount, and the orders
        // table stays empty.
        waitForToast("充值金额不正确");
        assertTrue(server.backend.table("orders").isEmpty());
    }
}
