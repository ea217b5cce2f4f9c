/*
 * Exercises the video detail screen, which DemandTestBase opens for video 101 with every stream
 * reported as 600000 ms long. watchVideo covers the wifi-only rule, playback with its history
 * record, pausing, seeking and the full-screen controls. favouriteAndUnfavourite covers the login
 * redirect, adding and removing a favourite with the result handed back to the caller, and a
 * server refusal. shareToEachPlatform swaps the screen's private share listener for a recording
 * wrapper and shares once to each of the five platforms.
 */
package com.belrotro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.utils.ShareCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DemandActivityTest extends DemandTestBase {

    @Test
    public void watchVideo() {
        // Logging in first makes the play record a history row for this user.
        login("13900000000", "123456");
        DemandActivity a = open(101, "0");
        assertEquals("Java入门第一课", text(a, R.id.demand_needs_title));
        assertEquals("点击播放: Java入门第一课", text(a, R.id.demand_needs_set_status));
        assertEquals("免费", text(a, R.id.demand_needs_pay));
        assertEquals("320", text(a, R.id.demand_needs_count));
        final IjkVideoView video = (IjkVideoView) a.findViewById(R.id.app_video_view);

        // on the mobile network, play waits for wifi unless the setting allows it
        userClickAndIdle(a.findViewById(R.id.demand_needs_playcheck));
        assertEquals("您已设置仅在wifi下播放视频", ShadowToast.getTextOfLatestToast());
        // The refused play leaves the player stopped.
        assertFalse(video.isPlaying());
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is marked disconnected and wifi connected, so the wifi-only check lets play go
        // ahead.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        userClickAndIdle(a.findViewById(R.id.demand_needs_playcheck));
        assertEquals("正在缓冲", text(a, R.id.demand_needs_set_status));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The history row is posted asynchronously, so the test waits for both the playing
                // state and the stored row.
                return video.isPlaying() && !server.backend.table("history").isEmpty();
            }
        });
        assertEquals("1/101", server.backend.table("history").get(0).get("ref"));
        assertEquals("10", server.backend.table("history").get(0).get("user_id"));
        assertSentOverHttps("www.school.example/app/user/video_playhistory");

        // A second click on the play control pauses the video.
        userClickAndIdle(a.findViewById(R.id.demand_needs_playcheck));
        assertFalse(video.isPlaying());
        assertEquals(4, video.getCurrentState());
        SeekBar seek = (SeekBar) a.findViewById(R.id.demand_needs_blur_bar);
        seek.setProgress(seek.getMax() / 2);
        // setProgress alone does not seek; the screen seeks when tracking stops, so the test calls
        // that listener directly.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        // Half the bar maps to half the duration: 600000 ms / 2 = 300000 ms.
        assertEquals(300000, video.getCurrentPosition());

        // full screen: the controls come and go with the anims DemandHandler loads by number; BACK returns to portrait
        userClickAndIdle(a.findViewById(R.id.demand_needs_title_bar));
        // Clicking the title bar enters full screen, which requests sensor landscape and hides the
        // favourite button.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        View controls = a.findViewById(R.id.demand_full_screen);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.demand_needs_collect).getVisibility());
        // Each tap on the video toggles the full-screen controls.
        userClickAndIdle(a.findViewById(R.id.demand_needs_video));
        assertEquals(View.GONE, controls.getVisibility());
        userClickAndIdle(a.findViewById(R.id.demand_needs_video));
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Shown controls hide by themselves within 5 seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, controls.getVisibility());
        // BACK in full screen is consumed: it returns to portrait and does not finish the screen.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.demand_needs_collect).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void favouriteAndUnfavourite() {
        // No login here, so the favourite button first sends the user to LoginActivity.
        DemandActivity a = open(101, "0");
        userClickAndIdle(a.findViewById(R.id.demand_needs_collect));
        Intent toLogin = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        login("13900000000", "123456");
        // Result code 1 from the login screen tells this screen the user is now logged in.
        shadowOf(a).receiveResult(toLogin, 1, null);

        userClickAndIdle(a.findViewById(R.id.demand_needs_collect));
        waitForToast("收藏成功");
        assertEquals("101", server.backend.table("collects").get(0).get("video_id"));
        // the server refuses a second favourite; the screen then takes the favourite away
        userClickAndIdle(a.findViewById(R.id.demand_needs_collect));
        waitForToast("取消收藏成功");
        assertTrue(server.backend.table("collects").isEmpty());
        assertSentOverHttps("www.school.example/app/user/video_collect");
        assertSentOverHttps("www.school.example/app/user/video_delcollect");
        // The caller gets result code 1 and the video id, so it can update its own favourite
        // state.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("101", shadowOf(a).getResultIntent().getStringExtra("id"));

        // any other refusal shows the server's message
        MyApplication.app.getUserBean().setAccess_token("expired");
        userClickAndIdle(a.findViewById(R.id.demand_needs_collect));
        waitForToast("token过期");
        assertTrue(server.backend.table("collects").isEmpty());
    }

    @Test
    public void shareToEachPlatform() throws Exception {
        DemandActivity a = open(101, "0");
        userClickAndIdle(a.findViewById(R.id.demand_needs_share));
        // Without a login, sharing goes to LoginActivity with a verification-expired toast.
        userClickAndIdle(popup().findViewById(R.id.id_share_qq));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("用户验证已过期，请重新登陆", ShadowToast.getTextOfLatestToast());
        login("13900000000", "123456");

        final List<Platform> platforms = new ArrayList<Platform>();
        final List<Map<String, Object>> shared = new ArrayList<Map<String, Object>>();
        // The wrapper records each platform and result map and still calls the screen's own
        // listener, so the success toast still appears.
        Field f = DemandActivity.class.getDeclaredField("shareListener");
        f.setAccessible(true);
        final ShareCallback screen = (ShareCallback) f.get(a);
        f.set(a, new ShareCallback() {
            @Override
            public void shareComplete(Platform platform, int action, HashMap<String, Object> res) {
                platforms.add(platform);
                shared.add(res);
                screen.shareComplete(platform, action, res);
            }

            @Override
            public void shareError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void shareCancel(Platform platform, int action) {
            }
        });
        // Buttons and expected platform classes are paired by index.
        int[] buttons = {R.id.id_share_qq, R.id.id_share_qq_zone, R.id.id_share_wxf, R.id.id_share_wxc, R.id.id_share_sina};
        Class<?>[] expected = {QQ.class, QZone.class, Wechat.class, WechatMoments.class, SinaWeibo.class};
        for (int i = 0; i < buttons.length; i++) {
            userClickAndIdle(a.findViewById(R.id.demand_needs_share));
            userClickAndIdle(popup().findViewById(buttons[i]));
            // Each round must add exactly one callback, for the platform of that button.
            assertEquals(i + 1, platforms.size());
            assertEquals(expected[i], platforms.get(i).getClass());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        // Entry 0 is the QQ share; its link carries the video id, the set id and an r parameter.
        assertTrue(String.valueOf(shared.get(0).get("titleUrl")).endsWith("/video_detail.htm?id=101&set_id=101&r=10"));
        // Entry 4 is the Sina Weibo share, whose text carries the video title.
        assertTrue(String.valueOf(shared.get(4).get("text")).contains("Java入门第一课"));

        userClickAndIdle(a.findViewById(R.id.demand_needs_back));
        assertTrue(a.isFinishing());
    }
}
