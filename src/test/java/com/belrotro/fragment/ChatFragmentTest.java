package com.belrotro.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.LiveActivity;
import com.belrotro.bean.ChatBean;
import com.belrotro.bean.GoodsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import static com.belrotro.activity.LiveActivityTest.date;
import static com.belrotro.activity.LiveActivityTest.intent;
import static com.belrotro.activity.LiveActivityTest.openLive;
import static com.belrotro.activity.LiveActivityTest.say;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatFragmentTest extends AppTestBase {

    private static TextView row(ListView list, int position, int id) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static boolean hasImage(CharSequence text) {
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length == 1;
    }

    /** Lets the chat ask again for new messages (it waits 3 s after "nothing new"). */
    private void nextPoll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void chatInLiveRoom() {
        // the lecturer greeted the room with an emotion before the student came in
        say("1", "王老师", "欢迎<img src=\"http://www.courseapp.example/emotions/01.gif\">");

        login("13900000000", "123456");
        final LiveActivity live = openLive("301", date(server, "301"));
        // the chat page comes with the room's pager, once the live's info has arrived
        waitUntil(() -> live.findViewById(R.id.live_chat_list) != null);
        final ListView list = (ListView) live.findViewById(R.id.live_chat_list);
        final GridView goods = (GridView) live.findViewById(R.id.live_chat_goods);
        waitForRows(list, 1);
        assertEquals("王老师 :", row(list, 0, R.id.live_video_lv_name).getText().toString());
        assertTrue(hasImage(row(list, 0, R.id.live_video_lv_content).getText()));

        // a message sent is seen once, under the student's own name
        ((EditText) live.findViewById(R.id.live_chat_input)).setText("大家好");
        live.findViewById(R.id.live_chat_send).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.backend.table("chats").size() == 2;
            }
        });
        nextPoll();
        waitForRows(list, 2);
        assertEquals("小明 :", row(list, 1, R.id.live_video_lv_name).getText().toString());
        assertEquals("大家好", row(list, 1, R.id.live_video_lv_content).getText().toString());

        // a gift from the goods, paid from the balance, is shown with its picture and played
        live.findViewById(R.id.live_chat_gift).performClick();
        assertEquals(View.VISIBLE, goods.getVisibility());
        ListAdapter shop = goods.getAdapter();
        assertEquals(3, shop.getCount());
        assertEquals("1牛丸", ((TextView) shop.getView(0, null, goods).findViewById(R.id.goods_tv_price)).getText().toString());
        goods.performItemClick(null, 0, 0);
        waitForToast("购买成功!");
        assertEquals("99", server.backend.user("13900000000").get("money"));
        nextPoll();
        waitForRows(list, 3);
        assertTrue(hasImage(row(list, 2, R.id.live_video_lv_content).getText()));
        final GifImageView giftView = (GifImageView) live.findViewById(R.id.live_chat_gift_view);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return giftView.getDrawable() instanceof GifDrawable;
            }
        });

        // nothing is fetched twice
        nextPoll();
        settle(300);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void repliesAfterLeavingTheRoom() {
        login("13900000000", "123456");
        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class,
                intent("301", date(server, "301"))).setup();
        final LiveActivity live = room.get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return live.findViewById(R.id.live_chat_list) != null;
            }
        });
        ChatFragment chat = null;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                chat = (ChatFragment) f;
            }
        }
        room.pause().stop().destroy();
        // the history, the goods and a gift's payment answer after the room is closed
        chat.showChats(new ArrayList<ChatBean>(Collections.singletonList(new ChatBean())));
        chat.showGoods(new ArrayList<GoodsBean>());
        chat.showSuccess("购买成功!");
        assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
        settle(300);
    }
}
