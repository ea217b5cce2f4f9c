/*
 * Tests the comments page of a video's detail screen. Comments load, and submitting while logged
 * out opens the login screen. After logging in, empty text is refused, a new comment is appended,
 * and tapping a row turns the next submission into a reply. The test then checks the reply's
 * stored backend row and that it was sent over HTTPS.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.activity.DemandTestBase;
import com.belrotro.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommentFragmentTest extends DemandTestBase {

    static String row(ListView list, int i) {
        return text(list, i, R.id.comm_txt);
    }

    @Test
    public void readPostAndReply() {
        DemandActivity a = open(101, "0");
        ((ViewPager) a.findViewById(R.id.demand_needs_pager)).setCurrentItem(1);
        ListView list = (ListView) a.findViewById(R.id.demand_comments);
        EditText input = (EditText) a.findViewById(R.id.comment_input);
        waitForRows(list, 1);
        assertEquals("讲得很清楚，谢谢老师。", row(list, 0));

        // No one is logged in yet, so submitting opens the login screen instead of posting.
        userClickAndIdle(a.findViewById(R.id.comment_submit));
        Intent toLogin = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        login("13900000000", "123456");
        // Handing back a result after the login makes the screen act as if the user returned from
        // the login screen.
        shadowOf(a).receiveResult(toLogin, 1, null);

        userClickAndIdle(a.findViewById(R.id.comment_submit));
        assertEquals("不能发表空评论", ShadowToast.getTextOfLatestToast());
        input.setText("第一课就很有收获");
        userClickAndIdle(a.findViewById(R.id.comment_submit));
        waitForRows(list, 2);
        assertEquals("第一课就很有收获", row(list, 1));

        // Tapping a row sets it as the reply target, which shows in the hint and then as a prefix
        // of the posted text.
        clickRow(list, 0);
        assertEquals("回复 小明:", input.getHint().toString());
        input.setText("同感");
        userClickAndIdle(a.findViewById(R.id.comment_submit));
        waitForRows(list, 3);
        assertEquals("回复 小明:同感", row(list, 2));
        List<Map<String, Object>> stored = server.backend.table("comments");
        // The reply is the last row the backend stored. Its fields tie it to video 101 and to the
        // comment it answers.
        Map<String, Object> reply = stored.get(stored.size() - 1);
        assertEquals("101", reply.get("ref_id"));
        assertEquals("602", reply.get("pid"));
        assertEquals("10", reply.get("c_id"));
        assertSentOverHttps("www.app-server.example/app/user/videocomment_jpost");
    }
}
