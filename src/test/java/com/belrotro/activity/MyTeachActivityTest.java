/*
 * Tests the lecturer's teaching screen, a three-page pager of students, videos and posts, where
 * each page is a PullUpListView that loads more as the user scrolls. Before the screen opens, the
 * test seeds data through the raw server API: a student buys video 102 and the lecturer writes ten
 * posts. It then logs in as lecturer 13800000001 and starts the screen with index 0. Each page is
 * checked for its first rows. A load-more is then forced, and the test checks that loading started
 * and how many rows remain once it ends.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.widget.PullUpListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyTeachActivityTest extends AppTestBase {

    private String token(String phone) throws Exception {
        // Logs in through the server API directly and reads access_token from the JSON reply.
        // Every seeded account here uses the password 123456.
        return new JSONObject(serverGet("/app/token/login?phone=" + phone + "&password=123456")).getString("access_token");
    }

    /** Waits for the rows, and for the list to end its loading. */
    private void waitForLoadedRows(final PullUpListView list, final int count) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count alone is not enough: while a load-more is still running, the old count
                // matches. So loadMore would pass at once without the !isLoading check.
                return list.getAdapter() != null && list.getAdapter().getCount() == count && !list.isLoading();
            }
        });
    }

    /** Scrolls to the last row and stops there, as a user does to load more. */
    private void loadMore(final PullUpListView list, int countAfter) {
        scrollToEnd(list);
        // Asserting that loading began proves the scroll asked for a page. An unchanged count
        // afterwards (students 1 → 1, videos 3 → 3) then means an empty next page, not a request
        // that never happened.
        assertTrue(list.isLoading());
        waitForLoadedRows(list, countAfter);
    }

    /** Taps the tab that shows this label. */
    private void tab(MyTeachActivity a, int id, String label) {
        View tab = a.findViewById(id);
        // The tab is a ViewGroup whose first child holds its label. Checking the label guards
        // against tapping the wrong id.
        assertEquals(label, ((TextView) ((ViewGroup) tab).getChildAt(0)).getText().toString());
        tab.performClick();
        // Runs the queued tasks so the pager has switched pages before the asserts.
        settle(0);
    }

    @Test
    public void studentsVideosAndPostsWithLoadMore() throws Exception {
        serverGet("/app/user/pay_use_balance?ref_id=102&ref_type=1&access_token=" + token("13900000000"));
        String lecturer = token("13800000001");
        for (int i = 1; i <= 10; i++) {
            // The content is URL-encoded because it is Chinese. Ten posts fill a page of ten; the
            // lecturer's older post then comes in as the eleventh row on load-more.
            serverGet("/app/user/topic_post?charge=0&content=" + URLEncoder.encode("第" + i + "篇", "UTF-8")
                    + "&access_token=" + lecturer);
        }
        login("13800000001", "123456");
        // as TeacherCenterFragment's MinePresenter.openMyTeach starts it from "my students"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTeachActivity.class).putExtra("index", 0)
                .putExtra("data", MyApplication.app.getUserBean().getAccess_token())
                .putExtra("id", MyApplication.app.getInfoBean().getId());
        MyTeachActivity a = Robolectric.buildActivity(MyTeachActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager_lecturerTeaching);

        PullUpListView students = (PullUpListView) a.findViewById(R.id.student_list);
        waitForLoadedRows(students, 1);
        assertEquals("小明", text(students, 0, R.id.student_item_name));
        loadMore(students, 1);

        tab(a, R.id.tab_three, "教学视频");
        assertEquals(1, pager.getCurrentItem());
        // The tab1 view is hidden on the videos page and shown again on the posts page.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tab1).getVisibility());
        PullUpListView videos = (PullUpListView) a.findViewById(R.id.teach_video_list);
        waitForLoadedRows(videos, 3);
        assertEquals("Android实战全集", text(videos, 0, R.id.demvideo_item_title));
        loadMore(videos, 3);

        tab(a, R.id.tab_two, "图文");
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab1).getVisibility());
        PullUpListView posts = (PullUpListView) a.findViewById(R.id.lecture_topic_list);
        waitForLoadedRows(posts, 10);
        // Row 0 is the last post written, so the list runs newest first.
        assertEquals("第10篇", text(posts, 0, R.id.char_content_view));
        loadMore(posts, 11);
        assertEquals("今晚的直播答疑欢迎大家来提问！", text(posts, 10, R.id.char_content_view));

        tab(a, R.id.tab_one, "我的学员");
        assertEquals(0, pager.getCurrentItem());
    }
}
