package com.belrotro.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.activity.DemandTestBase;
import com.belrotro.adapter.DemandReAdapter;
import com.belrotro.bean.DemandReBean;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests the intro page of a video's detail screen. Once the recommendations arrive, the title,
 * intro, lecturer and episode list show. Choosing an episode or a recommended video finishes this
 * screen and starts a new detail screen with that video's extras, and loaded() opens the new
 * screen to check its title. ready() serves as the sign that the page's data is in.
 */
public class DemandDetailFragmentTest extends DemandTestBase {

    /** The intro page once its recommendations (and with them the episode list) have come. */
    void ready(final DemandActivity a) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list view is null until the page is inflated, and its adapter is null until
                // the recommendations arrive.
                RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_demand_recommend);
                return rv != null && rv.getAdapter() != null;
            }
        });
    }

    @Test
    public void episodeOpensTheChosenOne() {
        DemandActivity a = open(201, "1");
        ready(a);
        assertEquals("第1集 搭建工程", text(a, R.id.text_demand_head_title));
        assertEquals("工程结构与依赖。", text(a, R.id.text_demand_intro));
        assertEquals("王明", text(a, R.id.text_demand_lecturer));
        ListView episodes = (ListView) a.findViewById(R.id.lv_demand_directory);
        assertEquals(3, episodes.getAdapter().getCount());
        // Row 1 is the second episode, so the next screen gets position 1 and the second episode's
        // title.
        clickRow(episodes, 1);

        Intent next = shadowOf(a).getNextStartedActivity();
        // The screen does not stack a new detail screen; it finishes itself after starting the
        // next one.
        assertTrue(a.isFinishing());
        assertEquals(201, next.getIntExtra("videoId", -1));
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals("第2集 列表与适配器", text(loaded(next), R.id.demand_needs_title));
    }

    @Test
    public void recommendedVideoOpens() {
        DemandActivity a = open(102, "0");
        ready(a);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_demand_recommend);
        List<DemandReBean> list = ((DemandReAdapter) rv.getAdapter()).getData();
        // This stays -1 unless video 101 is among the recommendations, and the click below then
        // fails on a missing view holder.
        int single = -1;
        for (int i = 0; i < list.size(); i++) {
            if ("101".equals(list.get(i).getId())) {
                single = i;
            }
        }
        // RecyclerView only creates item views during layout. A 2000 by 300 exact size gives it
        // room to bind the item at that position, so its view holder exists to be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 300);
        rv.findViewHolderForAdapterPosition(single).itemView.performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(a.isFinishing());
        assertEquals(101, next.getIntExtra("videoId", -1));
        // The recommendation's own set value and image path are passed as extras to the next
        // screen.
        assertEquals("0", next.getStringExtra("set"));
        assertEquals("/img/video/101.jpg", next.getStringExtra("img"));
        assertEquals("Java入门第一课", text(loaded(next), R.id.demand_needs_title));
    }
}
