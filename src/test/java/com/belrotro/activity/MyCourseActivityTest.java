/*
 * Tests the "my courses" screen in the three modes chosen by its "course" extra: purchases (0),
 * favourites (1) and play history (2). Each test runs as the student 13900000000. The student's
 * records are first seeded through server calls, and only then does the screen open, so its first
 * load already sees them. The tests wait for list rows, page through them by scrolling to the end,
 * and read row text. The renewal test also goes through the subscription pay screen and checks the
 * balance stored on the backend.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.fragment.PlayHistoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCourseActivityTest extends AppTestBase {

    /**
     * Set by open right after login, because each seeding call needs this user's token.
     */
    private String token;

    /** Logged in as the student; the screen as MeFragment opens it (ProfilePresenter.openMyCourses). */
    private MyCourseActivity open(int course, String... calls) {
        login("13900000000", "123456");
        token = MyApplication.app.getUserBean().getAccess_token();
        // Each seeding call has its "TOKEN" placeholder swapped for this user's token. All calls
        // run before the activity is built, so the screen's first request finds the records.
        for (String call : calls) {
            serverGet(call.replace("TOKEN", token));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class);
        // The index picks the page under test: 1 is the favourites list, 0 the purchases and 2 the
        // play history, as the tests below use them.
        intent.putExtra("course", course);
        intent.putExtra("data", token);
        return Robolectric.buildActivity(MyCourseActivity.class, intent).setup().get();
    }

    /** The call for each of the eleven videos (newest last). */
    private static String[] forEachVideo(String call) {
        // Eleven ids are used so that a first page of ten rows leaves one row for the second page.
        // The favourites and play-history tests rely on that: ten rows, then eleven after
        // scrolling.
        String[] ids = {"101", "102", "103", "104", "201", "211", "212", "213", "202", "221", "222"};
        String[] calls = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            calls[i] = call + ids[i];
        }
        return calls;
    }

    @Test
    public void favouritesLoadMore() {
        MyCourseActivity activity = open(1, forEachVideo("/app/user/video_collect?access_token=TOKEN&video_id="));
        ListView list = (ListView) activity.findViewById(R.id.goal_lv_content);
        waitForRows(list, 10);
        assertEquals("第1课 商务邮件", text(list, 1, R.id.tv_course_content_item_title));
        scrollToEnd(list);
        waitForRows(list, 11);
        assertEquals("Java入门第一课", text(list, 10, R.id.tv_course_content_item_title));
        // the next page is empty ("2"): nothing is added
        scrollToEnd(list);
        // The pause gives a further load-more request time to land. The count must still be 11
        // afterwards.
        settle(300);
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void purchasedAndRenewSubscription() {
        final MyCourseActivity activity = open(0,
                "/app/user/pay_use_balance?access_token=TOKEN&ref_id=1&ref_type=2&pay_live_daytype=1",
                "/app/user/pay_use_balance?access_token=TOKEN&ref_id=102&ref_type=1");
        final ListView list = (ListView) activity.findViewById(R.id.course_pay_list);
        waitForRows(list, 1);
        // A one-week subscription (pay_live_daytype=1) ends seven days from today. If it is bought
        // on the 1st, the row reads 有效期至 followed by the 8th in yyyy-MM-dd.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals("有效期至：" + day.format(c.getTime()), text(list, 0, R.id.tv_course_pay_valid_time));
        // the videos tab shows the bought video
        activity.findViewById(R.id.live_tab).performClick();
        assertEquals("Android界面布局", text(list, 0, R.id.tv_course_content_item_title));
        activity.findViewById(R.id.purchased_tab).performClick();

        // renew: the row's button opens the subscription screen, paid from the balance
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_course_pay_buy).performClick();
        // The renew button starts the pay screen for a result. Its "id" is lecturer 1, the ref_id
        // of the seeded subscription.
        ShadowActivity.IntentForResult renew = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("1", renew.intent.getStringExtra("id"));
        PayLiveActivity pay = subscribeWithBalance(renew.intent, R.id.tv_selectmonth, "30牛丸");
        // Handing the pay screen's result back to this activity is what makes it reload the list.
        shadowOf(activity).receiveResult(renew.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // c already holds today + 7, so this gives today + 14. The renewal adds a week to the old
        // end date, not to today.
        c.add(Calendar.DAY_OF_MONTH, 7);
        final String renewed = "有效期至：" + day.format(c.getTime());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return renewed.equals(text(list, 0, R.id.tv_course_pay_valid_time));
            }
        });
        // The balance starts at 100. It then loses 30 for the first week, 12 for video 102 and 30
        // for the renewal: 100 − 30 − 12 − 30 = 28.
        assertEquals("28", server.backend.user("13900000000").get("money"));
    }

    @Test
    public void playHistoryVideosAndLives() {
        // copyOf pads the array to twelve. The empty last slot is then filled with a live record
        // (ref_type=2), so the play history holds eleven videos and one live.
        String[] calls = Arrays.copyOf(forEachVideo("/app/user/video_playhistory?access_token=TOKEN&ref_type=1&video_id="), 12);
        calls[11] = "/app/user/video_playhistory?access_token=TOKEN&ref_type=2&video_id=301";
        MyCourseActivity activity = open(2, calls);
        // the purchased page has views of the same ids: take the play history's
        View page = null;
        // The loop keeps the view of the last PlayHistoryFragment it finds. If there is none, page
        // stays null and the next lookup fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            page = f instanceof PlayHistoryFragment ? f.getView() : page;
        }
        ListView list = (ListView) page.findViewById(R.id.course_pay_list);
        // the videos come first: ten, then the eleventh when the user scrolls to the end
        waitForRows(list, 10);
        assertEquals("第2课 会议纪要", text(list, 0, R.id.tv_course_content_item_title));
        scrollToEnd(list);
        waitForRows(list, 11);
        // The pause lets any pending load finish, so the count of 11 is checked after loading has
        // stopped.
        settle(200);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("Java入门第一课", text(list, 10, R.id.tv_course_content_item_title));
        TextView liveTab = (TextView) page.findViewById(R.id.live_tab);
        assertEquals("直播记录", liveTab.getText().toString());
        // The live tab swaps the same list to the single live record.
        liveTab.performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Android直播答疑", text(list, 0, R.id.tv_course_content_item_title));
    }
}
