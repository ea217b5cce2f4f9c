package com.belrotro.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.activity.DemandTestBase;
import com.belrotro.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommentFragmentTest extends DemandTestBase {

    void rows(final ListView list, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == n;
            }
        });
    }

    static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.comm_txt)).getText().toString();
    }

    @Test
    public void readPostAndReply() {
        DemandActivity a = open(101, "0");
        ((ViewPager) a.findViewById(R.id.demand_needs_pager)).setCurrentItem(1);
        ListView list = (ListView) a.findViewById(R.id.demand_comments);
        EditText input = (EditText) a.findViewById(R.id.comment_input);
        rows(list, 1);
        assertEquals("讲得很清楚，谢谢老师。", row(list, 0));

        click(a.findViewById(R.id.comment_submit));
        Intent toLogin = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        login("13900000000", "123456");
        shadowOf(a).receiveResult(toLogin, 1, null);

        click(a.findViewById(R.id.comment_submit));
        assertEquals("不能发表空评论", ShadowToast.getTextOfLatestToast());
        input.setText("第一课就很有收获");
        click(a.findViewById(R.id.comment_submit));
        rows(list, 2);
        assertEquals("第一课就很有收获", row(list, 1));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("回复 小明:", input.getHint().toString());
        input.setText("同感");
        click(a.findViewById(R.id.comment_submit));
        rows(list, 3);
        assertEquals("回复 小明:同感", row(list, 2));
        List<Map<String, Object>> stored = server.backend.table("comments");
        Map<String, Object> reply = stored.get(stored.size() - 1);
        assertEquals("101", reply.get("ref_id"));
        assertEquals("602", reply.get("pid"));
        assertEquals("10", reply.get("c_id"));
    }
}
