/*
 * Tests the post screen that opens when a row in the expert tab is tapped: listing comments,
 * sending a comment and a reply, loading more, liking, and refusing an empty comment or one from a
 * logged-out user. open() finds the post's row by id in the tab's adapter, clicks it, and builds
 * ParticularActivity from the intent that was started. It also stores the comment list in a field
 * that the waiting and row helpers read, so open must run before them. The list's adapter can be
 * wrapped in a HeaderViewListAdapter, so the helpers unwrap it before counting or building rows.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.adapter.CharAdapter2;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.widget.PullUpListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reading a post (opened from the 我是老师 tab): its comments, a comment and a reply, a like. */
public class ParticularActivityTest extends AppTestBase {

    /**
     * Reassigned by each open, so after a second open the helpers read the new screen's list.
     */
    private PullUpListView comments;

    /** Opens the tab and taps the post's row, as a user does; returns the post's screen. */
    private ParticularActivity open(String postId) {
        MainActivity main = openExpertTab();
        ListView list = (ListView) main.findViewById(R.id.character_list);
        CharAdapter2 rows = (CharAdapter2) unwrap(list.getAdapter());
        int position = 0;
        // The search assumes the post is in the tab's loaded data. If it isn't, get runs past the
        // end and throws.
        while (!postId.equals(rows.getData().get(position).getId())) {
            position++;
        }
        list.performItemClick(rows.getView(position, null, list), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ParticularActivity post = Robolectric.buildActivity(ParticularActivity.class, intent).setup().get();
        comments = (PullUpListView) post.findViewById(R.id.explore_particular_listView);
        return post;
    }

    private static ListAdapter unwrap(ListAdapter a) {
        // A wrapping adapter also counts header rows; the unwrapped one counts comments only. For
        // example, the post header plus one comment is 2 on the wrapper and 1 unwrapped.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private void waitForComments(final int count) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = comments.getAdapter();
                // The adapter is null until the first load, so both null checks come before the
                // count.
                return a != null && unwrap(a) != null && unwrap(a).getCount() == count;
            }
        });
    }

    /** The text of a comment row as the list shows it. */
    private String comment(int index) {
        View row = unwrap(comments.getAdapter()).getView(index, null, comments);
        return text(row, R.id.tv_bills_specific_comment);
    }

    private static void send(ParticularActivity post, String text) {
        type(post, R.id.explore_particular_edit, text);
        userClick(post, R.id.explore_particular_send);
    }

    @Test
    public void readsCommentsRepliesAndLikes() {
        login("13900000000", "123456");
        final ParticularActivity post = open("401");
        waitForComments(1);
        assertEquals("今晚的直播答疑欢迎大家来提问！", text(post, R.id.text_message));
        assertEquals("1", text(post, R.id.text_comment));
        assertEquals("请问会讲 RecyclerView 吗？", comment(0));

        // a comment: sent, listed after the reload, counted
        send(post, "期待直播");
        waitForComments(2);
        assertEquals("期待直播", comment(1));
        assertEquals("2", text(post, R.id.text_comment));

        // a reply: tap the first comment (row 1, under the post), then send
        comments.performItemClick(unwrap(comments.getAdapter()).getView(0, null, comments), 1, 1);
        assertEquals("回复 小明:", ((EditText) post.findViewById(R.id.explore_particular_edit)).getHint().toString());
        send(post, "我也想问");
        waitForComments(3);
        assertEquals("回复 小明:我也想问", comment(2));
        // The reply is the last row stored. Its ref_id is the post and its pid is the first
        // comment, 601.
        List<Map<String, Object>> stored = server.backend.table("comments");
        Map<String, Object> reply = stored.get(stored.size() - 1);
        assertEquals("401", reply.get("ref_id"));
        assertEquals("601", reply.get("pid"));
        assertEquals("10", reply.get("c_id"));

        // load more: page 2 is "2", no more comments
        scrollToEnd(comments);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for load-more to end before counting. The count stays 3 because
                // the second page is empty.
                return !comments.isLoadingMore();
            }
        });
        assertEquals(3, unwrap(comments.getAdapter()).getCount());

        // like: the post's count goes up once
        assertEquals("12", text(post, R.id.text_zan));
        post.findViewById(R.id.text_zan).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13".equals(text(post, R.id.text_zan));
            }
        });
    }

    @Test
    public void refusesAnEmptyCommentAndSendsALoggedOutUserToLogIn() {
        // No login has happened yet, so this screen is opened as a logged-out user.
        ParticularActivity post = open("403");
        // no comments yet: the post is shown with a note under it
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.getAdapter() != null;
            }
        });
        assertEquals("快捷键 Ctrl+E 快速填充，试试看。", text(post, R.id.text_message));
        // With no comments, the waiting view stays shown under the post.
        assertEquals(View.VISIBLE, post.findViewById(R.id.explore_particular_waiting).getVisibility());
        // A logged-out send opens LoginActivity instead of posting.
        send(post, "hello");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(post).getNextStartedActivity().getComponent().getClassName());

        login("13900000000", "123456");
        post = open("403");
        send(post, "");
        assertEquals("不能发表空评论", ShadowToast.getTextOfLatestToast());
        // The pause gives any wrongly sent request time to reach the server. The test then counts
        // the stored comments on post 403, which must be none.
        settle(200);
        int stored = 0;
        for (Map<String, Object> c : server.backend.table("comments")) {
            stored += "403".equals(c.get("ref_id")) ? 1 : 0;
        }
        assertEquals(0, stored);
    }
}
