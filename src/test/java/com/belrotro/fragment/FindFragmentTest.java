/*
 * Robolectric tests for the Discover screen that MainActivity opens first. Each test starts the
 * activity through openMain, reads the section texts, taps views and checks the Intent each tap
 * starts. openMain waits until the container holds five sections and one more dialog has been
 * shown. The controller field links openMain and clicked: clicked always reads what the activity
 * of the latest openMain started. One test walks every section of the feed, one switches the
 * lecturer ranking, and one moves sections up and checks that the order comes back after the
 * activity is restarted.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.activity.LecturerActivity;
import com.belrotro.activity.LiveActivity;
import com.belrotro.activity.NoticeActivity;
import com.belrotro.activity.ParticularActivity;
import com.belrotro.activity.SearchActivity;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.bean.CharBean;
import com.belrotro.find.FindArticleView;
import com.belrotro.find.FindDemandView;
import com.belrotro.find.FindLiveView;
import com.belrotro.find.FindTeacherView;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.utils.SharedPrefsHelper;
import com.belrotro.widget.AdViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Discover tab (发现), the first screen of MainActivity. */
public class FindFragmentTest extends AppTestBase {
    /**
     * Replaced by each openMain call; clicked and the tests reach the current activity through it,
     * so openMain must run first.
     */
    private ActivityController<MainActivity> controller;

    private ViewGroup openMain() {
        // The wait below needs one dialog more than this count, not merely any dialog. On the
        // second start in aSectionMovesUpAndTheOrderIsKept, the first start's prompt is already
        // counted, so the wait still holds for the new one.
        final int dialogs = ShadowDialog.getShownDialogs().size();
        // setup() takes the activity through create, start and resume, so the Discover views exist
        // when find_container is looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final ViewGroup sections = (ViewGroup) controller.get().findViewById(R.id.find_container);
        // the sections, and the version check's update prompt, which comes with every start here
        waitUntil(() -> sections.getChildCount() == 5 && ShadowDialog.getShownDialogs().size() > dialogs);
        return sections;
    }

    /**
     * performClick runs the listener synchronously, so any start is recorded by the time it
     * returns; getNextStartedActivity consumes that Intent and gives null if the tap started
     * nothing.
     */
    private Intent clicked(View view) {
        view.performClick();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void discoverShowsTheServersFeedAndOpensEachItem() {
        ViewGroup sections = openMain();
        // Every section's text is joined into one string, so one contains check works per expected
        // string, and a failure message prints the whole screen.
        String shown = texts(sections);
        for (String s : new String[]{"王明", "1520人围观", "Android", "今天1场直播进行中", "Android直播答...", "热门视频",
                "Android实战全...", "快捷键 Ctrl+E 快速填充，试试看。", "此图文需要订阅讲师才能看到哦"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // banner: two ads, and a copy at each end for the loop
        AdViewPager banner = (AdViewPager) sections.getChildAt(0);
        ViewPager pager = (ViewPager) banner.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // The radio group has one button per real ad, so it counts 2 while the adapter counts 4.
        assertEquals(2, banner.getRadioGroup().getChildCount());
        // auto play may have moved on while the feed loaded (each frame moves Robolectric's clock): the first ad
        pager.setCurrentItem(1, false);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart with no move between them: the banner takes
        // this as a tap on the current page, as the started Intent shows.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent ad = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DemandActivity.class.getName(), ad.getComponent().getClassName());
        // The ad opens video 201 as a set ("1"), the same extras the video section gives its first
        // item below.
        assertEquals(201, ad.getIntExtra("videoId", 0));
        assertEquals("1", ad.getStringExtra("set"));

        FindTeacherView teachers = (FindTeacherView) sections.getChildAt(1);
        Intent teacher = clicked(((ViewGroup) teachers.findViewById(R.id.listContainer)).getChildAt(0));
        assertEquals(TeacherHomeActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("1", teacher.getStringExtra("id"));

        FindLiveView lives = (FindLiveView) sections.getChildAt(2);
        // getChildAt(0) is the first laid-out item view, which is the first item while the list
        // has not been scrolled.
        Intent live = clicked(((RecyclerView) lives.findViewById(R.id.recyclerView)).getChildAt(0));
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(301, live.getIntExtra("videoId", 0));
        assertEquals("00:00-23:59", live.getStringExtra("videoTime"));
        // The expected date is formatted from the device clock when the assertion runs, in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), live.getStringExtra("liveDate"));

        FindArticleView articles = (FindArticleView) sections.getChildAt(3);
        View row = articles.findViewById(R.id.content);
        // The tap has to reach the nearest ancestor of the content view whose tag is a CharBean,
        // the post that row shows, so the loop climbs parents until it finds that tag.
        while (!(row.getTag() instanceof CharBean)) {
            row = (View) row.getParent();
        }
        Intent post = clicked(row);
        assertEquals(ParticularActivity.class.getName(), post.getComponent().getClassName());
        // The post travels as a Serializable CharBean; only its id, 403, is checked.
        assertEquals("403", ((CharBean) post.getSerializableExtra("data")).getId());
        assertEquals("3", clicked(articles.findViewById(R.id.title)).getStringExtra("id"));
        // a locked post shows the subscribe notice and none of its pictures
        ViewGroup rows = (ViewGroup) articles.findViewById(R.id.container);
        // Counts rows with a visible subscribe notice; the seeded feed has exactly one such post.
        int locked = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.tv_pay).getVisibility() == View.VISIBLE) {
                locked++;
                assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.myGridView).getVisibility());
            }
        }
        assertEquals(1, locked);

        FindDemandView videos = (FindDemandView) sections.getChildAt(4);
        Intent video = clicked(((RecyclerView) videos.findViewById(R.id.recyclerView)).getChildAt(0));
        assertEquals(DemandActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(201, video.getIntExtra("videoId", 0));
        assertEquals("1", video.getStringExtra("set"));

        View main = controller.get().findViewById(R.id.find_actionbar);
        // a user doesn't tap the action bar twice in half a second (ClickThrottle)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(NoticeActivity.class.getName(),
                clicked(main.findViewById(R.id.imgview_actionbar_message)).getComponent().getClassName());
        // The message tap opened a new throttle window, so the clock moves on again before the
        // search tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SearchActivity.class.getName(),
                clicked(main.findViewById(R.id.imgview_actionbar_search)).getComponent().getClassName());
    }

    @Test
    public void rankingSwitchReloadsTheLecturers() {
        FindTeacherView teachers = (FindTeacherView) openMain().getChildAt(1);
        final ViewGroup rows = (ViewGroup) teachers.findViewById(R.id.listContainer);
        final View before = rows.getChildAt(0);
        // Selecting radio1 reloads the list. The rows are replaced by new views, which is why the
        // wait compares the first child's identity and not its text.
        teachers.findViewById(R.id.radio1).performClick();
        waitUntil(() -> rows.getChildAt(0) != before);
        assertEquals(3, rows.getChildCount());
        // 最新: the lecturer who joined last comes first
        assertTrue(texts(rows).startsWith("张伟\n640人围观\n"));
        Intent more = clicked(teachers.findViewById(R.id.bt_more_teacher));
        assertEquals(LecturerActivity.class.getName(), more.getComponent().getClassName());
        // The more button passes on the ranking that is selected; after radio1 that is order "2".
        assertEquals("2", more.getStringExtra("order"));
    }

    @Test
    public void aSectionMovesUpAndTheOrderIsKept() {
        ViewGroup sections = openMain();
        View articles = sections.getChildAt(3);
        // The article section, at index 3, swaps with the live section above it.
        articles.findViewById(R.id.bt_more_article).performClick();
        assertSame(articles, sections.getChildAt(2));
        assertTrue(sections.getChildAt(3) instanceof FindLiveView);
        // The preferences are read only after pause, so the new order is stored by then: 2, 1 and
        // 3 under the three keys.
        controller.pause();
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        assertEquals(2, prefs.getInt(controller.get(), "one_layout"));
        assertEquals(1, prefs.getInt(controller.get(), "two_layout"));
        assertEquals(3, prefs.getInt(controller.get(), "three_layout"));
        // The first activity is ended before the second start, so the restored order can only come
        // from the stored values.
        controller.stop().destroy();

        sections = openMain();
        // The article section starts at index 2, which shows the stored order was applied on
        // start.
        assertTrue(sections.getChildAt(2) instanceof FindArticleView);
        // the first section stays first
        sections.getChildAt(2).findViewById(R.id.bt_more_article).performClick();
        assertTrue(sections.getChildAt(2) instanceof FindArticleView);
        // the last moves up one
        View videos = sections.getChildAt(4);
        // The video section, last at index 4, moves up to index 3 and swaps with the live section.
        videos.findViewById(R.id.bt_more).performClick();
        assertSame(videos, sections.getChildAt(3));
    }
}
