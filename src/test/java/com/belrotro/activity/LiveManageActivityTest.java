/*
 * Checks the lecturer's live management list. A lecturer with one live sees a row with its title,
 * status, intro, category path and today's time range. A user with no lives sees the empty message
 * in the waiting view. The open helper builds the screen from a token, and LiveApplyActivityTest
 * uses it too.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class LiveManageActivityTest extends AppTestBase {

    /** Opens the screen as TeacherCenterFragment's MinePresenter.openLiveManage does. */
    static LiveManageActivity open(String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveManageActivity.class).putExtra("token", token);
        return Robolectric.buildActivity(LiveManageActivity.class, intent).setup().get();
    }

    /** The text the waiting view shows over the list. */
    static String waitingText(LiveManageActivity a) {
        // Finds the message by position: the waiting view's first child holds the text as its own
        // second child, so any change to that layout breaks this helper.
        ViewGroup box = (ViewGroup) ((ViewGroup) a.findViewById(R.id.view_waitingLiveManagement)).getChildAt(0);
        return ((TextView) box.getChildAt(1)).getText().toString();
    }

    @Test
    public void listsMyLivesWithStatus() {
        login("13800000001", "123456");
        final ListView list = (ListView) open(MyApplication.app.getUserBean().getAccess_token())
                .findViewById(R.id.list_lecturerLiveManagement);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("Android直播答疑", text(row, R.id.tv_item_video_title));
        assertEquals("上架", text(row, R.id.tv_item_video_status2));
        assertEquals("直播简介：现场解答开发中的问题。", text(row, R.id.tv_item_live_intro));
        assertEquals("直播分类：编程开发 - Android", text(row, R.id.tv_item_live_type));
        // The server's live is dated today and spans the whole day, so the expected text is built
        // from today's date and 00:00 - 23:59.
        assertEquals("直播时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "  00:00 - 23:59",
                text(row, R.id.tv_item_live_time));
    }

    @Test
    public void noLives() {
        login("13900000000", "123456");
        final LiveManageActivity a = open(MyApplication.app.getUserBean().getAccess_token());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 13900000000 is the student account and has no lives, so the list gives way to
                // the empty message.
                return "没有任何直播信息T.T".equals(waitingText(a));
            }
        });
    }
}
