package com.belrotro.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.adapter.CharAdapter2;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.ZanBean;
import com.belrotro.inteface.LoadCallback;
import com.belrotro.presenter.ZanPresenter;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.widget.PullUpListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我是老师 tab: posts, refresh, load more, the refresh broadcast, likes and paid posts. */
public class CharacterFragmentTest extends AppTestBase {

    private MainActivity main;
    private PullUpListView list;

    /** Opens the app's main screen and taps the 我是老师 tab; waits for its first page. */
    private CharAdapter2 openTab() {
        main = openExpertTab();
        list = (PullUpListView) main.findViewById(R.id.character_list);
        return rows();
    }

    private CharAdapter2 rows() {
        ListAdapter a = list.getAdapter();
        return (CharAdapter2) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** The row of a post, bound as the list binds it when it is scrolled into view. */
    private View row(String postId) {
        CharAdapter2 rows = rows();
        for (int i = 0; i < rows.getCount(); i++) {
            if (postId.equals(rows.getData().get(i).getId())) {
                return rows.getView(i, null, list);
            }
        }
        throw new AssertionError("no row for post " + postId);
    }

    private Map<String, Object> post(String id) {
        for (Map<String, Object> p : server.backend.table("posts")) {
            if (id.equals(p.get("id"))) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void showsPostsRefreshesLoadsMoreAndTakesTheRefreshBroadcast() throws Exception {
        // a lecturer has posted 17 more times: the server holds 20 posts, two pages
        login("13800000001", "123456");
        String token = MyApplication.app.getUserBean().getAccess_token();
        for (int i = 1; i <= 17; i++) {
            InputStream in = new URL("http://www.academy.example/app/user/topic_post?access_token=" + token
                    + "&content=note" + i).openStream();
            in.close();
        }
        final CharAdapter2 first = openTab();
        // the student logs in with the tab open: page 1 again, for the new user
        login("13900000000", "123456");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows() != first;
            }
        });
        CharAdapter2 rows = rows();
        assertEquals(10, rows.getCount());
        assertEquals("note17", text(row(rows.getData().get(0).getId()), R.id.char_item_content));

        // scrolling to the end loads page 2: the older notes and the seeded posts, one with two pictures
        scrollToEnd(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows().getCount() == 20 && !list.isLoadingMore();
            }
        });
        assertEquals(20, rows().getData().stream().map(CharBean::getId).distinct().count());
        View pictures = row("401");
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.char_item_grid).getVisibility());
        assertEquals(2, ((GridView) pictures.findViewById(R.id.char_item_grid)).getAdapter().getCount());
        // page 3 is "2", no more data: the loading row goes away
        scrollToEnd(list);
        assertTrue(list.isLoadingMore());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.isLoadingMore();
            }
        });
        assertEquals(20, rows().getCount());
        assertEquals(0, list.getFooterViewsCount());

        // the refresh broadcast (sent after a subscription elsewhere) unlocks the lecturer's posts
        assertEquals("此图文需要订阅讲师才能看到哦", text(row("402"), R.id.char_item_content));
        main.sendBroadcast(new Intent(CharacterFragment.RefreshBroad.ACTION_REFRESH).putExtra("id", "2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商务邮件十个常用句型（订阅可见）。", text(row("402"), R.id.char_item_content).substring("[shoufei] ".length()));
        assertEquals(View.GONE, row("402").findViewById(R.id.char_item_buy).getVisibility());

        // pull to refresh: the first page again, from the server
        final android.support.v4.widget.SwipeRefreshLayout refresh =
                (android.support.v4.widget.SwipeRefreshLayout) main.findViewById(R.id.character_refresh);
        refresh.setRefreshing(true);
        new RefreshListener((CharacterFragment) main.getSupportFragmentManager()
                .findFragmentByTag(CharacterFragment.class.getSimpleName())).onRefresh();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        assertEquals(10, rows().getCount());
    }

    @Test
    public void likeIsSentOnceAndKeptInTheLocalTable() {
        login("13900000000", "123456");
        openTab();
        final View row = row("401");
        row.findViewById(R.id.char_item_zan).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13".equals(text(row, R.id.char_item_zan));
            }
        });
        assertEquals("13", post("401").get("zan"));
        // the like is stored for this user and post
        ZanBean stored = DbUtils.create(main).findFirst(Selector.from(ZanBean.class)
                .where("userId", "=", "13900000000").and("zanId", "=", "401"));
        assertNotNull(stored);

        // a second like is found in the table and refused: nothing is sent
        row.findViewById(R.id.char_item_zan).performClick();
        settle(300);
        assertEquals("13", text(row, R.id.char_item_zan));
        assertEquals("13", post("401").get("zan"));
        final String[] refused = new String[1];
        new ZanPresenter(new LoadCallback() {
            @Override
            public void onLoadError(String message) {
                refused[0] = message;
            }

            @Override
            public void onLoadFinish() {
            }
        }, RuntimeEnvironment.getApplication()).addZan("http://www.academy.example/app/app_api/zc?id=401&type=1", "401");
        assertEquals("你已经赞过了", refused[0]);
    }

    @Test
    public void paidPostIsLockedUntilTheUserSubscribes() {
        login("13900000000", "123456");
        openTab();
        View locked = row("402");
        assertEquals("此图文需要订阅讲师才能看到哦", text(locked, R.id.char_item_content));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.char_item_buy).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.char_item_grid).getVisibility());

        // 订阅 opens the lecturer's subscription; the user pays from the balance
        locked.findViewById(R.id.char_item_buy).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PayLiveActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("2", started.intent.getStringExtra("id"));
        PayLiveActivity pay = subscribeWithBalance(started.intent, R.id.txt_paytotal, "￥0");
        boolean subscribed = false;
        for (Map<String, Object> p : server.backend.table("purchases")) {
            subscribed |= "10".equals(p.get("user_id")) && "2/2".equals(p.get("ref"));
        }
        assertTrue(subscribed);

        // the result comes back to the tab: the post is shown
        shadowOf(main).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        View open = row("402");
        assertEquals("商务邮件十个常用句型（订阅可见）。", text(open, R.id.char_item_content).substring("[shoufei] ".length()));
        assertEquals(View.GONE, open.findViewById(R.id.char_item_buy).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.char_item_grid).getVisibility());
    }
}
