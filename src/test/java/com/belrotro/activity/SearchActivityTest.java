/*
 * Tests SearchActivity and the SearchReActivity results screen. The fixed words and the history
 * are shown as child views, and the history is kept through SearchHisDao. It outlives a destroyed
 * activity and can be cleared. The search button toggles between searching and cancelling with the
 * input text. The results screen has three fragment pages: videos, lecturers and posts. page()
 * finds the live fragment for each, and each list is filled asynchronously. A new word typed on
 * the results screen also lands in the still-open search screen's history.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.dao.SearchHisDao;
import com.belrotro.fragment.DemandListFragment;
import com.belrotro.fragment.TeacherListFragment;
import com.belrotro.fragment.TopicListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: the history in the local database, the fixed words, and the results screen's three pages. */
public class SearchActivityTest extends AppTestBase {

    @Test
    public void historyIsStoredShownAndCleared() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // The variable names follow what each container shows: history_container holds the fixed
        // words and hotword_container holds the history.
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.history_container);
        ViewGroup history = (ViewGroup) search.findViewById(R.id.hotword_container);
        EditText input = (EditText) search.findViewById(R.id.search_input);
        TextView button = (TextView) search.findViewById(R.id.search_button);
        assertEquals("股票入门\n股票实战\n期权\n", texts(hot));
        assertEquals(0, history.getChildCount());
        // Tapping the third fixed word copies it into the input, and the button turns to 搜索.
        hot.getChildAt(2).performClick();
        assertEquals("期权", input.getText().toString());
        assertEquals("搜索", button.getText().toString());

        input.setText("Android");
        button.performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchReActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Android", results.getStringExtra("data"));
        // After a search the input is cleared and the button goes back to 取消.
        assertEquals("", input.getText().toString());
        assertEquals("取消", button.getText().toString());
        input.setText("Android");
        button.performClick();
        // Searching the same word twice leaves one history entry, both on screen and in the
        // database.
        assertEquals("Android\n", texts(history));
        assertEquals(1, new SearchHisDao(search).queryAll().size());
        controller.pause().stop().destroy();

        // The activity is rebuilt after being destroyed, so the history shown must come from the
        // database.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
        history = (ViewGroup) search.findViewById(R.id.hotword_container);
        assertEquals("Android\n", texts(history));
        search.findViewById(R.id.history_clear_button).performClick();
        assertEquals(0, history.getChildCount());
        // Once the history is cleared, queryAll returns null rather than an empty list.
        assertNull(new SearchHisDao(search).queryAll());
        // With an empty input the button acts as 取消 and closes the screen.
        search.findViewById(R.id.search_button).performClick();
        assertTrue(search.isFinishing());
        controller.pause().stop().destroy();
    }

    /** The page's view; its list is R.id.listView. */
    private static View page(SearchReActivity results, Class<?> type) {
        // A replaced fragment can still be in the manager's list while it is removing, so it is
        // skipped to reach the page on screen.
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isRemoving()) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void resultsForVideosLecturersAndPosts() {
        // The search screen stays open so that a word searched from the results screen can be
        // checked in its history at the end.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchReActivity.class).putExtra("data", "Android");
        ActivityController<SearchReActivity> controller = Robolectric.buildActivity(SearchReActivity.class, intent).setup();
        SearchReActivity results = controller.get();

        final ListView videos = (ListView) page(results, DemandListFragment.class).findViewById(R.id.listView);
        waitUntil(() -> videos.getAdapter() != null);
        String shown = texts(videos);
        // The video page holds the titles matching the word and none that do not.
        assertTrue(shown, shown.contains("Android界面布局") && shown.contains("Android实战全集") && !shown.contains("英语"));
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        assertEquals(DemandActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        results.findViewById(R.id.search_result_main_title_teacher).performClick();
        final ListView lecturers = (ListView) page(results, TeacherListFragment.class).findViewById(R.id.listView);
        waitUntil(() -> lecturers.getAdapter() != null);
        assertTrue(texts(lecturers), texts(lecturers).startsWith("共找到1位讲师\n王明\n"));
        // Position 1 is the first lecturer, because row 0 is the count header.
        lecturers.performItemClick(lecturers.getChildAt(1), 1, 1);
        assertEquals("1", shadowOf(results).getNextStartedActivity().getStringExtra("id"));

        results.findViewById(R.id.search_result_main_title_topic).performClick();
        final View posts = page(results, TopicListFragment.class);
        // A page with no posts shows a message instead of a list.
        waitUntil(() -> texts(posts).contains("没有找到更多图文...orz"));

        // another word on the results screen: new pages, and the search screen keeps the word
        type(results, R.id.sub_search_input, "直播");
        results.findViewById(R.id.sub_search_button).performClick();
        // A new word rebuilds the pages, so each fragment is looked up again rather than reused.
        final View noVideos = page(results, DemandListFragment.class);
        waitUntil(() -> texts(noVideos).contains("没有找到相关视频...orz"));
        results.findViewById(R.id.search_result_main_title_topic).performClick();
        final ListView found = (ListView) page(results, TopicListFragment.class).findViewById(R.id.listView);
        waitUntil(() -> found.getAdapter() != null);
        assertTrue(texts(found), texts(found).startsWith("共找到1个图文\n") && texts(found).contains("今晚的直播答疑欢迎大家来提问！"));
        assertSentOverHttps("www.videoapp.example/app/app_api/gettopic");
        // Searching from the results screen also saved the word in the search screen's history.
        assertEquals("直播\n", texts(search.get().findViewById(R.id.hotword_container)));
        controller.pause().stop().destroy();
        search.pause().stop().destroy();
    }
}
