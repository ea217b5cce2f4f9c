package com.belrotro.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.LiveActivity;
import com.belrotro.bean.ChatBean;
import com.belrotro.bean.GoodsBean;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.google.gson.Gson;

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
import static com.belrotro.activity.LiveActivityTest.say;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ChatFragmentTest extends AppTestBase {

    private static TextView row(ListView list, int position, int id) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static int images(CharSequence text) {
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
    }

    /** Lets the chat ask again for new messages (it waits 3 s after "nothing new"). */
    private void nextPoll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Waits for n rows as the polls bring them, the clock going on meanwhile: a poll answered "nothing new"
     * just before the message was stored asks again 3 s after its answer arrives, whenever that is.
     */
    private void waitForPolledRows(final ListView list, final int n) {
        waitUntil(() -> {
            if (rowCount(list) == n) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return false;
        });
    }

    @Test
    public void chatInLiveRoom() {
        // the lecturer greeted the room with an emotion before the student came in
        say("1", "王老师", "欢迎<img src=\"http://www.courseapp.example/emotions/01.gif\">");
        // 25 messages: more than the history's page of 20
        for (int i = 2; i <= 25; i++) {
            say("5", "小红", "第" + i + "条");
        }

        login("13900000000", "123456");
        // from the main screen's 发现 tab, as the launcher opens it, into the live
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.find_container);
        waitUntil(() -> sections.getChildCount() == 5);
        RecyclerView lives = (RecyclerView) sections.getChildAt(2).findViewById(R.id.recyclerView);
        waitUntil(() -> lives.getChildCount() > 0);
        lives.getChildAt(0).performClick();
        final LiveActivity live = Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // the chat page comes with the room's pager, once the live's info has arrived
        waitUntil(() -> live.findViewById(R.id.live_chat_list) != null);
        final ListView list = (ListView) live.findViewById(R.id.live_chat_list);
        final GridView goods = (GridView) live.findViewById(R.id.live_chat_goods);
        waitForRows(list, 25);
        assertEquals("王老师 :", row(list, 0, R.id.live_video_lv_name).getText().toString());
        assertEquals(1, images(row(list, 0, R.id.live_video_lv_content).getText()));
        assertEquals("第25条", row(list, 24, R.id.live_video_lv_content).getText().toString());

        // two faces picked and text typed go out as one message, the faces as images, seen once, under the student's own name
        EditText input = (EditText) live.findViewById(R.id.live_chat_input);
        input.setText("谢谢老师");
        live.findViewById(R.id.live_chat_face).performClick();
        GridView faces = (GridView) live.findViewById(R.id.live_chat_faces);
        assertEquals(View.VISIBLE, faces.getVisibility());
        assertEquals(8, faces.getAdapter().getCount());
        assertNotNull(((ImageView) faces.getAdapter().getView(0, null, faces).findViewById(R.id.facegrid_item_iv)).getDrawable());
        faces.performItemClick(null, 0, 0);
        faces.performItemClick(null, 2, 2);
        assertEquals("谢谢老师[微笑][鼓掌]", input.getText().toString());
        live.findViewById(R.id.live_chat_send).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.backend.table("chats").size() == 26;
            }
        });
        // what another client of the room fetches
        assertEquals("谢谢老师<img src=\"http://www.courseapp.example/emotions/01.gif\"><img src=\"http://www.courseapp.example/emotions/03.gif\">",
                new Gson().fromJson(serverGet("/chatroom?roomid=301&since=25"), ChatBean.class).getContent());
        waitForPolledRows(list, 26);
        assertEquals("小明 :", row(list, 25, R.id.live_video_lv_name).getText().toString());
        assertEquals(2, images(row(list, 25, R.id.live_video_lv_content).getText()));

        // a gift from the goods, paid from the balance, is shown with its picture and played
        live.findViewById(R.id.live_chat_gift).performClick();
        assertEquals(View.VISIBLE, goods.getVisibility());
        ListAdapter shop = goods.getAdapter();
        assertEquals(3, shop.getCount());
        assertEquals("1牛丸", ((TextView) shop.getView(0, null, goods).findViewById(R.id.goods_tv_price)).getText().toString());
        goods.performItemClick(null, 0, 0);
        waitForToast("购买成功!");
        assertEquals("99", server.backend.user("13900000000").get("money"));
        waitForPolledRows(list, 27);
        assertEquals(1, images(row(list, 26, R.id.live_video_lv_content).getText()));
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
        assertEquals(27, list.getAdapter().getCount());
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
