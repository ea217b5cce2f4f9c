package com.belrotro.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.LiveActivity;
import com.belrotro.bean.LiveVideoBean;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.widget.PullUpListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (首页): the live schedule grouped by date. */
// a tall screen: the whole list is in view, and its end is reached without scrolling
@Config(qualifiers = "h1400dp")
public class LiveListFragment2Test extends AppTestBase {

    @Test
    public void scheduleShowsRefreshesLoadsMoreAndOpensALive() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.home).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final PullUpListView list = (PullUpListView) main.findViewById(R.id.live_list_view);
        waitUntil(() -> list.getCount() == 6);
        String shown = texts(list);
        // three days, one live each: a date row, then the live
        assertTrue(shown, shown.contains("共1场直播\nExcel技巧直播\n函数与图表。\n张伟\n已结束\n"));
        assertTrue(shown, shown.contains("Android直播答疑\n现场解答开发中的问题。\n王明\n正在直播\n"));
        assertTrue(shown, shown.contains("英语角直播\n一起练口语。\n李娜\n19:00-20:00\n"));

        // a date row opens nothing; a live opens its room
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertNull(shadowOf(main).getNextStartedActivity());
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(301, live.getIntExtra("videoId", 0));
        assertEquals("00:00-23:59", live.getStringExtra("videoTime"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), live.getStringExtra("liveDate"));

        // the last row reached: page 2 is empty ("2"), the loading row goes away
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(list.isLoadingMore());
        waitUntil(() -> !list.isLoadingMore());
        assertEquals(6, list.getCount());

        // pulled down: page 1 again, in place of the list
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.live_list_refresh);
        Object before = list.getItemAtPosition(1);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager()
                .findFragmentByTag(LiveListFragment2.class.getSimpleName())).onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(6, list.getCount());
        assertNotSame(before, list.getItemAtPosition(1));
        assertEquals("303", ((LiveVideoBean) list.getItemAtPosition(1)).getId());
        assertFalse(list.isLoadingMore());
        controller.pause().stop().destroy();
    }
}
