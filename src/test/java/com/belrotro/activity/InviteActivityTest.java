/*
 * Checks the invite screen of a lecturer whose invited student bought a course today. The student
 * buys course 102 from balance, is logged out by clearing the user and info beans, and the
 * lecturer logs in. The screen is opened with the extras the profile page passes, then shows the
 * total income from the account and today's rebate loaded from the server. The test shares to
 * WeChat friends from the popup and opens the invite records list, which shows the student as its
 * one row.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InviteActivityTest extends AppTestBase {

    @Test
    public void inviteShareTodaysRebateAndRecords() {
        // the student invited by lecturer 1 buys a course today: 10% comes back to the lecturer
        login("13900000000", "123456");
        // The purchase is made through the server directly, as the logged-in student, so a rebate
        // exists before the lecturer looks.
        serverGet("/app/user/pay_use_balance?access_token=" + MyApplication.app.getUserBean().getAccess_token()
                + "&ref_id=102&ref_type=1");
        // logged out (as SettingsPresenter does), then the lecturer logs in
        MyApplication.app.setUserBean(null);
        MyApplication.app.setInfoBean(null);
        login("13800000001", "123456");
        UserInfoBean info = MyApplication.app.getInfoBean();
        String token = MyApplication.app.getUserBean().getAccess_token();
        // as MeFragment's 邀请好友 opens it (ProfilePresenter.openInvite)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra("all_income", info.getAll_income()).putExtra("income", info.getIncome())
                .putExtra("token", token).putExtra("name", info.getNickname()).putExtra("id", info.getId());
        final InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        assertEquals("累计收益(元)：" + server.backend.user("13800000001").get("all_income"),
                text(activity, R.id.total_rebate));
        // Today's rebate is loaded after the screen opens, so the test waits for 1.2 rather than
        // checking at once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1.2".equals(text(activity, R.id.today_rebate));
            }
        });

        activity.findViewById(R.id.invite).performClick();
        // The second of main-looper time runs what the invite click posted, so the share popup
        // exists before its button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_share_wxf).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.record_layout).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        // The records screen gets the lecturer's token under the "data" extra.
        assertEquals(token, records.getStringExtra("data"));
        InviteRecordActivity list = Robolectric.buildActivity(InviteRecordActivity.class, records).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.invite_list);
        // The list's adapter is set only once the records arrive from the server.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        assertEquals(1, rows.getAdapter().getCount());
        // The one record is the student who bought the course.
        assertEquals("13900000000", text(rows, 0, R.id.invite_account_view));
    }
}
