/*
 * Checks the messages flow: the unread count on MainActivity's badge, the paged messages list, a
 * single message's page, and the badge clearing once the list has been seen. openMain starts
 * MainActivity and waits until the discover area has its five sections. It then waits for the
 * badge to show, or pauses for a fixed time when no badge is expected. The second test makes a
 * page load fail while the network is down and retries it from the waiting view.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.widget.BadgeView;
import com.belrotro.widget.PullUpListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the unread count on the tab badge, the list, a message's page. */
public class MessageActivityTest extends AppTestBase {

    private BadgeView openMain(ActivityController<MainActivity> controller, boolean unread) {
        MainActivity main = controller.setup().get();
        final ViewGroup sections = (ViewGroup) main.findViewById(R.id.find_container);
        // Five children mean the discover sections are built. The message request follows after
        // that.
        waitUntil(() -> sections.getChildCount() == 5);
        // then Discover asks for the messages: wait for the badge, or give the answer time to come
        final BadgeView badge = (BadgeView) main.findViewById(R.id.tv_msg_prompt);
        if (unread) {
            waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        } else {
            // No badge is expected, so there is nothing to wait for. 500 ms gives a late answer
            // time to show a badge, which the caller would then reject.
            settle(500);
        }
        return badge;
    }

    @Test
    public void unreadBadgeListAndAMessagesPage() {
        login("13900000000", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        BadgeView badge = openMain(controller, true);
        assertEquals("1", badge.getText().toString());
        MainActivity main = controller.get();

        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.text_me_message).performClick();
        // The messages screen is opened for a result, so its finish can hand back the result that
        // clears the badge.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class, open).setup();
        final PullUpListView list = (PullUpListView) messages.get().findViewById(R.id.list_messages);
        waitUntil(() -> list.getCount() == 1);
        assertEquals("2016-02-01 08:00:00\n欢迎加入示例课堂\n", texts(list));
        // the end reached: the next page is empty
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(list.isLoadingMore());
        waitUntil(() -> !list.isLoadingMore());
        assertEquals(1, list.getCount());
        // Both message requests must have been sent over HTTPS.
        assertSentOverHttps("www.courses.example/app/user/msg");
        assertSentOverHttps("www.course-site.example/app/user/msg");

        list.performItemClick(list.getChildAt(0), 0, 0);
        MessageReActivity one = Robolectric.buildActivity(MessageReActivity.class,
                shadowOf(messages.get()).getNextStartedActivity()).setup().get();
        assertTrue(texts(one.getWindow().getDecorView()).contains("2016-02-01 08:00:00\n欢迎加入示例课堂\n"));

        // back from the messages: they are read, the badge goes
        messages.get().finish();
        // The result code set by the messages screen is delivered to MainActivity, which hides the
        // badge once it has been handled.
        shadowOf(main).receiveResult(open, shadowOf(messages.get()).getResultCode(), null);
        settle(100);
        assertNotEquals(View.VISIBLE, badge.getVisibility());
        // MainActivity is destroyed so that the next one starts fresh and asks the server again.
        controller.pause().stop().destroy();

        // read, and nothing new: no badge at the next start
        controller = Robolectric.buildActivity(MainActivity.class);
        badge = openMain(controller, false);
        assertNotEquals(View.VISIBLE, badge.getVisibility());
        controller.pause().stop().destroy();

        // one new message: the badge counts only that one
        server.backend.approveLecturer("13900000000");
        controller = Robolectric.buildActivity(MainActivity.class);
        badge = openMain(controller, true);
        assertEquals("1", badge.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPageThatFailedIsRetried() {
        login("13900000000", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("token", MyApplication.app.getUserBean().getAccess_token());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        final PullUpListView list = (PullUpListView) messages.findViewById(R.id.list_messages);
        waitUntil(() -> list.getCount() == 1);
        networkDown();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        final View waiting = messages.findViewById(R.id.waiting_messages);
        // The failed page shows a retry text in the waiting view. After applyProperties brings the
        // server back, a tap reloads the page, the view hides and the count stays at 1.
        waitUntil(() -> texts(waiting).equals("加载失败，点击重试\n"));
        server.applyProperties();
        userClick(waiting);
        waitUntil(() -> !waiting.isShown());
        assertEquals(1, list.getCount());
    }
}
