/*
 * Drives the lecturer list and one lecturer's home screen against the test server. The list test
 * waits for the first page, forces an idle scroll state to load more, and opens the second row.
 * The home test waits for the info fragment, then uses the tab helper to switch to the live, video
 * and post fragments by tag. In each tab it waits for the adapter count, checks the row texts and
 * checks the intent that an item click starts.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.ScrollViewListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lecturer list (LecturerActivity) and a lecturer's home with its four tabs. */
public class TeacherHomeActivityTest extends AppTestBase {

    @Test
    public void lecturerListLoadsToItsEndAndOpensALecturer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LecturerActivity.class).putExtra("order", "1");
        LecturerActivity lecturers = Robolectric.buildActivity(LecturerActivity.class, intent).setup().get();
        final PullUpListView list = (PullUpListView) lecturers.findViewById(R.id.lecturer_list);
        // Loading is asynchronous, so the rows are polled until three have arrived.
        waitUntil(() -> list.getCount() == 3);
        String shown = texts(list);
        // The order of the rows is checked by comparing where each name first appears in the
        // joined row texts.
        assertTrue(shown, shown.indexOf("王明") < shown.indexOf("李娜") && shown.indexOf("李娜") < shown.indexOf("张伟"));
        // An idle scroll state sets the list to load more; the server has no further lecturers, so
        // the count is still three once loading ends.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(list.isLoadingMore());
        waitUntil(() -> !list.isLoadingMore());
        assertEquals(3, list.getCount());
        // Clicking position 1 opens the home of the lecturer with id "2".
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent home = shadowOf(lecturers).getNextStartedActivity();
        assertEquals(TeacherHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("id"));
    }

    /**
     * Clicking a tab commits a fragment transaction that only runs when the main looper idles;
     * only after that can the fragment be found by its tag and its lv_list read. A missing tag
     * would throw here.
     */
    private ListView tab(TeacherHomeActivity home, int tabId, String fragment) {
        home.findViewById(tabId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (ListView) home.getSupportFragmentManager().findFragmentByTag(fragment).getView().findViewById(R.id.lv_list);
    }

    @Test
    public void lecturerHomeShowsProfileLivesVideosAndPosts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherHomeActivity.class).putExtra("id", "1");
        final TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class, intent).setup().get();
        // The info fragment and its view both appear asynchronously, so both are waited for before
        // the window text is read.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("TeacherInfoFragment") != null
                && home.getSupportFragmentManager().findFragmentByTag("TeacherInfoFragment").getView() != null);
        String shown = texts(home.getWindow().getDecorView());
        for (String s : new String[]{"王明", "围观人数：1521", "简介：十年移动开发经验，专注 ...", "男", "1982年05月01日",
                "北京   北京", "十年移动开发经验，专注 Java 与 Android。", "编程开发", "Android"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }

        final ListView lives = tab(home, R.id.tab_2, "LiveListFragment");
        waitUntil(() -> lives.getAdapter() != null && lives.getAdapter().getCount() == 2);
        assertTrue(texts(lives), texts(lives).contains("Android直播答疑\n王明\n直播中\n"));
        lives.performItemClick(lives.getChildAt(0), 0, 0);
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(301, live.getIntExtra("videoId", 0));

        final ListView videos = tab(home, R.id.tab_3, "VideoListFragment");
        // The adapter's count includes more rows than the three videos, and the first row is the
        // "全部视频（3）" header.
        waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 5);
        String videoRows = texts(videos);
        assertTrue(videoRows, videoRows.startsWith("全部视频（3）\n") && videoRows.contains("Android界面布局"));
        // Position 1 is the first video after the header, and it opens DemandActivity with videoId
        // 201 and set "1".
        videos.performItemClick(videos.getChildAt(1), 1, 1);
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(DemandActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(201, video.getIntExtra("videoId", 0));
        assertEquals("1", video.getStringExtra("set"));

        final ListView posts = tab(home, R.id.tab_4_tab, "PictureTextFragment");
        waitUntil(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 3);
        assertTrue(texts(posts).startsWith("全部图文（1）\n"));
        assertTrue(texts(posts).contains("今晚的直播答疑欢迎大家来提问！"));
        // scrolled to the bottom (MyScrollView tells its listener): the next page of posts is empty ("2"),
        // the loading row goes again
        ((ScrollViewListener) home).loadMore();
        // Row 2 is the loading footer, which is visible while the next page loads and becomes GONE
        // once the empty page is in; the count stays at three.
        final View footer = posts.getAdapter().getView(2, null, posts);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(3, posts.getAdapter().getCount());
        // Clicking a post opens ParticularActivity.
        posts.performItemClick(posts.getChildAt(1), 1, 1);
        Intent post = shadowOf(home).getNextStartedActivity();
        assertEquals(ParticularActivity.class.getName(), post.getComponent().getClassName());
    }
}
