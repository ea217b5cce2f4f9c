/*
 * Tests the course tab's catalogue on a tall screen. The main and list fields are set by each test
 * before ids, pick or waitForList use them. pick opens a filter popup from a tab and taps a row
 * once the server's rows are there; waitForList holds until the list shows the expected ids. The
 * first test narrows by category, sorts by price, hits an empty category, clears to 全部, sorts
 * newest first, pages past the end and opens a video. The second test fails a refresh with the
 * network down and retries from the waiting view.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.bean.DemandBean;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.widget.PullUpListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course tab (课程): the catalogue, its filter popup and paging. */
// a tall screen: the whole list is in view, and its end is reached without scrolling
@Config(qualifiers = "h1400dp")
public class VideoListFragment2Test extends AppTestBase {
    private MainActivity main;
    private PullUpListView list;

    /**
     * Joins every item's id, separated by spaces and trimmed, so items 201 and 102 give "201 102".
     * Each item must be a DemandBean.
     */
    private String ids() {
        String s = "";
        for (int i = 0; i < list.getCount(); i++) {
            s += ((DemandBean) list.getItemAtPosition(i)).getId() + " ";
        }
        return s.trim();
    }

    /** Opens the popup from one of the three tabs and taps an item of one of its lists. */
    private PopupWindow pick(int tab, int listId, int position) {
        main.findViewById(tab).performClick();
        // The application shadow gives the newest popup, the one this tab click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView items = (ListView) popup.getContentView().findViewById(listId);
        // The popup's lists fill from the server, so the tap waits until the list has at least
        // position + 1 rows.
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > position);
        clickRow(items, position);
        return popup;
    }

    private void waitForList(final String ids) {
        // The wait also ends when the list is hidden, so a filter that hides it fails at once on
        // the assert below, with the ids in the message.
        waitUntil(() -> list.getVisibility() != View.VISIBLE || ids().equals(ids));
        assertEquals(ids, ids());
    }

    @Test
    public void catalogueFiltersPagesAndOpensAVideo() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.video).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list = (PullUpListView) main.findViewById(R.id.id_video_list2);
        waitUntil(() -> list.getCount() == 6);
        assertTrue(texts(list).contains("英语口语30句"));

        // category: the server's categories under 全部; 编程开发 > Android
        PopupWindow popup = pick(R.id.id_add_filter, R.id.id_parent_list, 1);
        ListView parents = (ListView) popup.getContentView().findViewById(R.id.id_parent_list);
        // With parent 1 picked, the popup shows 4 parents and 3 children.
        assertEquals(4, parents.getAdapter().getCount());
        ListView children = (ListView) popup.getContentView().findViewById(R.id.id_child_list);
        assertEquals(3, children.getAdapter().getCount());
        // Child 2 of 编程开发 is Android; picking a child closes the popup and filters the list.
        clickRow(children, 2);
        assertFalse(popup.isShowing());
        assertEquals("Android", text(main, R.id.id_type_text));
        waitForList("201 102");

        // price, low to high and high to low, within the category
        pick(R.id.id_pay_filter, R.id.id_sort_list, 0);
        assertEquals("价格最低", text(main, R.id.id_price_text));
        // Price low to high puts 102 before 201, the reverse of the order shown before.
        waitForList("102 201");
        pick(R.id.id_pay_filter, R.id.id_sort_list, 1);
        waitForList("201 102");

        // a category with no video: the list goes and a toast says so
        pick(R.id.id_add_filter, R.id.id_parent_list, 2);
        clickRow(children, 2);
        // An empty result makes the list INVISIBLE, not GONE, and shows the toast checked next.
        waitUntil(() -> list.getVisibility() == View.INVISIBLE);
        assertEquals("暂时没有此类视频", ShadowToast.getTextOfLatestToast());

        // 全部 > 全部 again, newest first
        pick(R.id.id_add_filter, R.id.id_parent_list, 0);
        clickRow(children, 0);
        // Clearing to 全部 > 全部 waits for the list to be visible again with all 6 videos.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 6);
        pick(R.id.id_teach_filter, R.id.id_sort_list, 0);
        // Newest first orders all six as 202, 201, 104, 102, 103, 101.
        waitForList("202 201 104 102 103 101");
        assertEquals(View.VISIBLE, list.getVisibility());

        // the end reached: page 2 is empty ("2")
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(list.isLoadingMore());
        waitUntil(() -> !list.isLoadingMore());
        assertEquals(6, list.getCount());

        // After the newest-first sort, position 1 holds video 201, which opens as a set.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(DemandActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(201, video.getIntExtra("videoId", 0));
        assertEquals("1", video.getStringExtra("set"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aFailedRefreshIsRetried() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.video).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list = (PullUpListView) main.findViewById(R.id.id_video_list2);
        waitUntil(() -> list.getCount() == 6);
        networkDown();
        // onRefresh is called through a RefreshListener2 on the fragment found by its class name,
        // while the network is down.
        new RefreshListener2((VideoListFragment2) main.getSupportFragmentManager()
                .findFragmentByTag(VideoListFragment2.class.getSimpleName())).onRefresh();
        View waiting = main.findViewById(R.id.id_waiting_view);
        // The failed refresh shows the waiting view with a tap-to-retry message.
        waitUntil(() -> texts(waiting).equals("加载失败，点击重试\n"));
        // The server is set up again before the retry, so the tap below can succeed.
        server.applyProperties();
        userClick(waiting);
        // The waiting view is no longer shown once the retry has loaded all 6 videos again.
        waitUntil(() -> !waiting.isShown());
        assertEquals(6, list.getCount());
    }
}
