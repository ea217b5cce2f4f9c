/*
 * Drives the live screen against the test server. A paid live is shown locked, unlocked by
 * subscribing from the balance, played with one history row written, switched into full screen
 * with controls that hide by themselves, and ended when the fake stream runs out. A second test
 * covers the gates: a visitor must log in to pay, lives that are ended or still to come show their
 * state, and Wi-Fi-only playback is refused. The static helpers build the launch intent as the
 * lists do, post chat into room 301 and read a live's date from the server's lives table, so the
 * intent carries the date the server holds.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.bean.StaticUrl;
import com.belrotro.utils.HttpRequester;
import com.belrotro.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Server;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveActivityTest extends AppTestBase {

    /** Opens a live as the live lists do: id, "HH:MM-HH:MM" and date of the list row. */
    public static Intent intent(String id, String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        // The id is passed in as text but stored as an int extra, so a non-numeric id throws
        // NumberFormatException here.
        intent.putExtra("videoId", Integer.parseInt(id));
        // The time range covers the whole day, so the clock time at which the test runs always
        // falls inside it.
        intent.putExtra("videoTime", "00:00-23:59");
        intent.putExtra("liveDate", date);
        return intent;
    }

    public static LiveActivity openLive(String id, String date) {
        return Robolectric.buildActivity(LiveActivity.class, intent(id, date)).setup().get();
    }

    /** Another viewer (here the lecturer) writes in the live room's chat. */
    public static void say(String userid, String name, String content) {
        HashMap<String, String> chat = new HashMap<String, String>();
        chat.put("name", name);
        chat.put("userid", userid);
        // The room id is fixed and matches live 301, the live these tests open.
        chat.put("roomid", "301");
        chat.put("content", content);
        chat.put("type", "0");
        new HttpRequester().post(StaticUrl.Live.LIVE_CHAT_COMMENT, chat);
    }

    /**
     * Returns the live_date of the row whose id equals liveId, or null when no row matches. The
     * ids are compared with equals against a String, so they must be stored as strings in the
     * table.
     */
    public static String date(Server server, String liveId) {
        for (Map<String, Object> l : server.backend.table("lives")) {
            if (liveId.equals(l.get("id"))) {
                return (String) l.get("live_date");
            }
        }
        return null;
    }

    @Test
    public void watchPaidLive() {
        // The chat is posted under user id 1, the same lecturer id that the pay screen receives
        // later.
        say("1", "王老师", "开始上课");
        login("13900000000", "123456");
        // Allows playback whatever network the test runs on. liveStatesAndGates leaves this unset
        // and gets the Wi-Fi refusal instead.
        SharedPrefsHelper.getInstance().put(RuntimeEnvironment.getApplication(), "wifi_play", "t");
        // Registers the stream with a duration of 60000 ms and a preparation delay of 0, so the
        // player can start at once and reaches its end after 60 s of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.livecourse.example/stream/live/301.flv"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        final LiveActivity live = openLive("301", date(server, "301"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the room's count comes by a request of its own, after the live's info
                return live.findViewById(R.id.payPanel).getVisibility() == View.VISIBLE && "收费".equals(text(live, R.id.hintText))
                        && "1".equals(text(live, R.id.roomCountText));
            }
        });
        assertEquals("Android直播答疑", text(live, R.id.title));
        assertEquals("正在直播：Android直播答疑", text(live, R.id.statusText));

        // locked: subscribe to the lecturer from the balance, as the pay screen returns
        userClickAndIdle(live.findViewById(R.id.canPlay));
        Intent toPay = shadowOf(live).getNextStartedActivity();
        assertEquals(PayLiveActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("1", toPay.getStringExtra("id"));
        // Pays 30 from the balance on the pay screen. Its result code and intent are then handed
        // back to the live screen, as the framework would do when the pay screen finishes.
        PayLiveActivity pay = subscribeWithBalance(toPay, R.id.txt_paytotal, "￥30");
        shadowOf(live).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(View.INVISIBLE, live.findViewById(R.id.payPanel).getVisibility());
        assertEquals("正在缓冲", text(live, R.id.statusText));
        IjkVideoView video = (IjkVideoView) live.findViewById(R.id.videoview);
        assertTrue(video.isPlaying());
        // The history row is written asynchronously, so the test waits for exactly one row. Its
        // ref ends in the live id 301.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.backend.table("history").size() == 1;
            }
        });
        assertEquals("2/301", server.backend.table("history").get(0).get("ref"));

        // full screen: the controls slide out and in, and hide by themselves after 5 s
        View controls = live.findViewById(R.id.landscapeControls);
        userClickAndIdle(live.findViewById(R.id.enterfullScreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, live.getRequestedOrientation());
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.bottomLayout).getVisibility());
        userClickAndIdle(live.findViewById(R.id.videoview));
        assertEquals(View.GONE, controls.getVisibility());
        userClickAndIdle(live.findViewById(R.id.videoview));
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Two seconds after the tap the controls are still shown. Three seconds more brings the
        // total to five, and they hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, controls.getVisibility());
        userClickAndIdle(live.findViewById(R.id.exitfullScreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        assertEquals(View.VISIBLE, live.findViewById(R.id.bottomLayout).getVisibility());

        // the stream ends while living
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(video.isPlaying());
        assertTrue(text(live, R.id.statusText).contains("已结束"));
        assertEquals("0", text(live, R.id.roomCountText));
    }

    @Test
    public void liveStatesAndGates() {
        // nobody logged in: the paid live shows the pay panel, and buying asks for a login
        final LiveActivity paid = openLive("301", date(server, "301"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收费".equals(text(paid, R.id.hintText));
            }
        });
        assertEquals(View.VISIBLE, paid.findViewById(R.id.payPanel).getVisibility());
        // No one is logged in, so the pay tap opens LoginActivity instead of the pay screen.
        userClickAndIdle(paid.findViewById(R.id.canPlay));
        Intent toLogin = shadowOf(paid).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Lives 303 and 302 are the server's ended and upcoming lives. The upcoming live shows the
        // date held in the lives table.
        final LiveActivity ended = openLive("303", date(server, "303"));
        final LiveActivity upcoming = openLive("302", date(server, "302"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "来晚啦,直播已结束".equals(text(ended, R.id.statusText))
                        && ("直播时间: " + date(server, "302")).equals(text(upcoming, R.id.statusText));
            }
        });

        // the lecturer logs in from there and is back in his own live: it plays, but not off Wi-Fi
        login("13800000001", "123456");
        // Result code 1 is what LoginActivity sets after a successful login, as LoginActivityTest
        // checks. The live then reloads for the lecturer and, with wifi_play unset, shows the
        // Wi-Fi toast and does not play.
        shadowOf(paid).receiveResult(toLogin, 1, null);
        waitForToast("您已设置仅在wifi下播放视频");
        assertFalse(((IjkVideoView) paid.findViewById(R.id.videoview)).isPlaying());
    }
}
