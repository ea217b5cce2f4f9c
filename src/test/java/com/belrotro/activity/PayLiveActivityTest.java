/*
 * Tests the screen for subscribing to lecturer 1: asking again for prices that failed to load,
 * paying from the balance, refusals by both the app and the server, and WeChat pay leaving an
 * unpaid order. buildPayLive starts the screen with lecturer 1's id and name. openPayLive then
 * waits until the week price has arrived, so taps land on a filled screen. Balances are read from
 * the backend record of 13900000000, which starts at 100; a week costs 30, a month 100 and a
 * season 260.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.belrotro.activity.LiveActivityTest.date;
import static com.belrotro.activity.LiveActivityTest.openLive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayLiveActivityTest extends AppTestBase {

    /** Opens the subscription to lecturer 1 as the live room's buy button does. */
    private static PayLiveActivity buildPayLive() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayLiveActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("name", "王明");
        return Robolectric.buildActivity(PayLiveActivity.class, intent).setup().get();
    }

    /** The subscription to lecturer 1, once the prices are in. */
    private PayLiveActivity openPayLive() {
        PayLiveActivity pay = buildPayLive();
        // Prices arrive asynchronously, so no tap is made until the week price shows.
        waitForText((TextView) pay.findViewById(R.id.week_price_text), "30牛丸");
        return pay;
    }

    @Test
    public void pricesThatFailedToLoadAreAskedAgain() {
        login("13900000000", "123456");
        // The network goes down before the screen is built, so its first price request fails.
        networkDown();
        PayLiveActivity pay = buildPayLive();
        waitForToast("糟糕..网络不给力啊");
        View waiting = pay.findViewById(R.id.anim_loading);
        assertEquals("加载失败，点击重试\n", texts(waiting));
        // Brings the server back. Tapping the failure view then asks for the prices again.
        server.applyProperties();
        userClick(waiting);
        waitForText((TextView) pay.findViewById(R.id.week_price_text), "30牛丸");
        assertFalse(waiting.isShown());
    }

    @Test
    public void subscribeFromBalance() {
        login("13900000000", "123456");
        PayLiveActivity pay = openPayLive();
        assertEquals("100牛丸", text(pay, R.id.month_price_text));
        assertEquals("260牛丸", text(pay, R.id.season_price_text));
        assertEquals("100牛丸", text(pay, R.id.payway_balance_text));
        assertEquals("王明讲师1周", text(pay, R.id.txt_lecture));
        // the box on the 余额支付 row picks the balance, and the 微信支付 row's box is cleared
        userClickAndIdle(pay.findViewById(R.id.cb_payway));
        assertFalse(((android.widget.CheckBox) pay.findViewById(R.id.cb_useBalance)).isChecked());

        // a season costs more than the balance
        userClickAndIdle(pay.findViewById(R.id.seasonlayout));
        assertEquals("王明讲师1季", text(pay, R.id.txt_lecture));
        // A season costs 260 and the balance is 100, so the app refuses it with a toast.
        userClickAndIdle(pay.findViewById(R.id.tv_paybtn));
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast());

        userClickAndIdle(pay.findViewById(R.id.weeklayout));
        userClickAndIdle(pay.findViewById(R.id.tv_paybtn));
        // A week costs 30, so 100 − 30 = 70 remains.
        waitForToast("订阅讲师成功");
        assertTrue(pay.isFinishing());
        assertEquals(0, shadowOf(pay).getResultCode());
        assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra("data", false));
        assertEquals("1", shadowOf(pay).getResultIntent().getStringExtra("id"));
        assertEquals("70", server.backend.user("13900000000").get("money"));

        // the shown balance is the one of the login: the server refuses a month it no longer covers
        pay = openPayLive();
        userClickAndIdle(pay.findViewById(R.id.cb_payway));
        userClickAndIdle(pay.findViewById(R.id.monthlayout));
        userClickAndIdle(pay.findViewById(R.id.tv_paybtn));
        waitForToast("余额不足，请先充值");
        assertFalse(pay.isFinishing());
        assertEquals("70", server.backend.user("13900000000").get("money"));

        // the lecturer's lives now open
        SharedPrefsHelper.getInstance().put(pay, "wifi_play", "t");
        final LiveActivity live = openLive("301", date(server, "301"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "正在缓冲".equals(text(live, R.id.statusText));
            }
        });
        assertEquals(View.INVISIBLE, live.findViewById(R.id.payPanel).getVisibility());
    }

    @Test
    public void weChatPayStaysUnpaid() {
        login("13900000000", "123456");
        PayLiveActivity pay = openPayLive();
        userClickAndIdle(pay.findViewById(R.id.monthlayout));
        userClickAndIdle(pay.findViewById(R.id.tv_paybtn));
        assertEquals("正在前往微信支付的路上..", ShadowToast.getTextOfLatestToast());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits both for the order row and for the toast to move on from the
                // first one. Only then is the WeChat outcome ready to check.
                return server.backend.table("orders").size() == 1
                        && !"正在前往微信支付的路上..".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Map<String, Object> order = server.backend.table("orders").get(0);
        assertEquals("0", order.get("paid"));
        // The order holds the month price, 100, and is unpaid. The balance stays at 100 and no
        // purchase is stored.
        assertEquals("100", order.get("money"));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertTrue(server.backend.table("purchases").isEmpty());
        assertEquals("100", server.backend.user("13900000000").get("money"));
    }
}
