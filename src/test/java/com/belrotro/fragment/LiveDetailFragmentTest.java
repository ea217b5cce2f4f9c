/*
 * Opens live 301 through LiveActivityTest's openLive, with the date the test server gives that
 * live. It waits for the detail views to appear, checks the title, lecturer, score, counts, intro
 * and domain tags they show, and checks that tapping the lecturer's avatar opens that lecturer's
 * home.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.LiveActivity;
import com.belrotro.activity.TeacherHomeActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static com.belrotro.activity.LiveActivityTest.date;
import static com.belrotro.activity.LiveActivityTest.openLive;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveDetailFragmentTest extends AppTestBase {

    @Test
    public void liveDetails() {
        // The date comes from the test server, so the room opens on the day the server schedules
        // live 301.
        final LiveActivity live = openLive("301", date(server, "301"));
        // The title view is null until the detail views have been added; the Callable is polled
        // until it can be found.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return live.findViewById(R.id.live_detail_title) != null;
            }
        });
        assertEquals("Android直播答疑", text(live, R.id.live_detail_title));
        assertEquals("王明", text(live, R.id.live_detail_lecturer));
        assertEquals("4.8", text(live, R.id.live_detail_score));
        // the lecturer's videos: 101, 102 and the album 201
        assertEquals("3", text(live, R.id.live_detail_video_count));
        assertEquals("88人围观", text(live, R.id.live_detail_view_count));
        assertEquals("现场解答开发中的问题。", text(live, R.id.live_detail_intro));
        LinearLayout tags = (LinearLayout) live.findViewById(R.id.live_detail_domain_tags);
        // The tag row holds two children, and only the one at index 1 is checked for the domain
        // name.
        assertEquals(2, tags.getChildCount());
        assertEquals("Android", ((TextView) tags.getChildAt(1)).getText().toString());

        live.findViewById(R.id.live_detail_teacher_head).performClick();
        // performClick runs synchronously, so the TeacherHomeActivity Intent is already recorded
        // here.
        Intent teacher = shadowOf(live).getNextStartedActivity();
        assertEquals(TeacherHomeActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("1", teacher.getStringExtra("id"));
    }
}
