/*
 * Tests buying from the paid gate of the on-demand screen, built on DemandTestBase's open(). gated
 * opens a video and waits for the gate, buy taps buy and returns the intent aimed at
 * PayVideoActivity, and pay builds that screen, optionally picks the balance, and taps pay. The
 * tests cover a balance purchase followed by playback, a second purchase refused by the server, a
 * balance that is too small, and WeChat pay that leaves an unpaid album order until the test marks
 * it paid.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.belrotro.R;
import com.belrotro.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayVideoActivityTest extends DemandTestBase {

    /** The video screen behind its paid gate: ispay has answered that the user hasn't bought it. */
    DemandActivity gated(int videoId, String set) {
        final DemandActivity a = open(videoId, set);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The gate becomes visible once ispay has answered that the video isn't bought.
                // Waiting for it means the answer has arrived.
                return a.findViewById(R.id.demand_needs_pay_container).getVisibility() == View.VISIBLE;
            }
        });
        return a;
    }

    /** Taps "buy" and opens the pay screen it starts. */
    Intent buy(DemandActivity a) {
        userClickAndIdle(a.findViewById(R.id.demand_needs_buy));
        Intent i = shadowOf(a).getNextStartedActivity();
        // Checking the target class makes a wrong screen fail here rather than later.
        assertEquals(PayVideoActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    PayVideoActivity pay(Intent i, boolean balance) {
        PayVideoActivity p = Robolectric.buildActivity(PayVideoActivity.class, i).setup().get();
        // With balance chosen, cb_payway is ticked and cb_useBalance cleared. The album test shows
        // cb_useBalance ticked by default.
        if (balance) {
            userClickAndIdle(p.findViewById(R.id.cb_payway));
            assertTrue(((CheckBox) p.findViewById(R.id.cb_payway)).isChecked());
            assertFalse(((CheckBox) p.findViewById(R.id.cb_useBalance)).isChecked());
        }
        userClickAndIdle(p.findViewById(R.id.tv_video_paybtn));
        return p;
    }

    @Test
    public void buyFromBalanceThenPlay() {
        login("13900000000", "123456");
        SharedPrefsHelper.getInstance().put(RuntimeEnvironment.getApplication(), "wifi_play", "t");
        DemandActivity a = gated(102, "0");
        assertEquals("12牛丸", text(a, R.id.demand_needs_pay));
        assertSentOverHttps("www.school.example/app/user/ispay");
        // A play tap on a gated video must not start playback.
        userClickAndIdle(a.findViewById(R.id.demand_needs_playcheck));
        final IjkVideoView video = (IjkVideoView) a.findViewById(R.id.app_video_view);
        settle(100);
        assertFalse(video.isPlaying());

        Intent toPay = buy(a);
        final PayVideoActivity p = Robolectric.buildActivity(PayVideoActivity.class, toPay).setup().get();
        assertEquals("Android界面布局", text(p, R.id.txt_content_title));
        assertEquals("100牛丸", text(p, R.id.payway_balance_text));
        assertEquals("12牛丸", text(p, R.id.tv_paysubject));
        assertEquals("￥12", text(p, R.id.txt_paytotal));
        userClickAndIdle(p.findViewById(R.id.cb_payway));
        userClickAndIdle(p.findViewById(R.id.tv_video_paybtn));
        waitForFinish(p);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // Video 102 costs 12, so 100 − 12 = 88.
        assertEquals("88", server.backend.user("13900000000").get("money"));
        assertEquals(0, shadowOf(p).getResultCode());

        // back on the video screen, the video now plays
        shadowOf(a).receiveResult(toPay, 0, shadowOf(p).getResultIntent());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.demand_needs_pay_container).getVisibility());
        userClickAndIdle(a.findViewById(R.id.demand_needs_playcheck));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return video.isPlaying();
            }
        });

        // the server refuses to sell it twice, and the pay screen says so
        PayVideoActivity again = pay(toPay, true);
        waitForToast("您已购买过该视频");
        assertFalse(again.isFinishing());
        assertEquals("88", server.backend.user("13900000000").get("money"));
    }

    @Test
    public void shortBalanceIsRefused() {
        // This account's balance is below the 12 the video costs, so the app refuses it before any
        // purchase is stored.
        login("13800000002", "123456");
        PayVideoActivity p = pay(buy(gated(102, "0")), true);
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast());
        settle(200);
        assertFalse(p.isFinishing());
        assertTrue(server.backend.table("purchases").isEmpty());
    }

    @Test
    public void weChatPayStaysUnpaid() {
        login("13900000000", "123456");
        // Video 201 with set "1" is an album, so the pay screen's title adds the episode count,
        // (3集).
        DemandActivity a = gated(201, "1");
        assertEquals("第1集 搭建工程", text(a, R.id.demand_needs_title));
        assertEquals("50牛丸", text(a, R.id.demand_needs_pay));
        final PayVideoActivity p = Robolectric.buildActivity(PayVideoActivity.class, buy(a)).setup().get();
        assertEquals("第1集 搭建工程(3集)", text(p, R.id.txt_content_title));
        assertTrue(((CheckBox) p.findViewById(R.id.cb_useBalance)).isChecked());
        userClickAndIdle(p.findViewById(R.id.tv_video_paybtn));
        assertEquals("正在前往微信支付的路上..", ShadowToast.getTextOfLatestToast());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.backend.table("orders").isEmpty();
            }
        });
        // The pause lets any further order or purchase land before the tables are read.
        settle(200);
        List<Map<String, Object>> orders = server.backend.table("orders");
        // the album is ordered, not its first episode
        assertEquals("201", orders.get(0).get("ref_id"));
        assertEquals("0", orders.get(0).get("paid"));
        assertFalse(p.isFinishing());
        assertTrue(server.backend.table("purchases").isEmpty());
        assertEquals("100", server.backend.user("13900000000").get("money"));

        // only the test's own call pays the order; then the album opens without its gate
        assertTrue(server.backend.markOrderPaid(server.backend.lastOrderId()));
        SharedPrefsHelper.getInstance().put(RuntimeEnvironment.getApplication(), "wifi_play", "t");
        final DemandActivity paid = open(201, "1");
        final IjkVideoView video = (IjkVideoView) paid.findViewById(R.id.app_video_view);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // play is refused until ispay has answered
                userClickAndIdle(paid.findViewById(R.id.demand_needs_playcheck));
                return video.isPlaying();
            }
        });
        assertEquals(View.INVISIBLE, paid.findViewById(R.id.demand_needs_pay_container).getVisibility());
    }
}
