/*
 * Tests the lecturer center that the 我 tab shows to a certified lecturer (account 13800000001).
 * The first test waits for the lecturer info, checks the counts and balance, sends the withdrawal
 * broadcast, follows the withdraw and edit entries, then swaps to the personal center. The second
 * test cuts the network so the lecturer info never arrives, then returns a result from the posts
 * screen and checks that the center stays shown.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.TakeMoneyActivity;
import com.belrotro.activity.UpdataTeacherActivity;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.rhinoceroscollege.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherCenterFragmentTest extends AppTestBase {

    @Test
    public void certifiedLecturerSeesLecturerCenter() {
        login("13800000001", "123456");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by its tag, "TeacherCenterFragment"; its visibility shows the 我
        // tab chose the lecturer center for this account.
        Fragment center = main.getSupportFragmentManager().findFragmentByTag("TeacherCenterFragment");
        assertTrue(center.isVisible());
        // the lecturer's one post, from lect_info
        final TextView topics = (TextView) main.findViewById(R.id.fansNum3);
        // fansNum3 reaching "1" marks the lecturer info load, so the other counts are read only
        // after it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(topics.getText().toString());
            }
        });
        assertEquals("0", text(main, R.id.fansNum));
        assertEquals("300", text(main, R.id.totalIncome));
        // The withdrawable money starts at 120 of a total income of 300.
        assertEquals("120", text(main, R.id.money));

        // a withdrawal of 20 done (TakeMoneyActivity broadcasts the amount)
        main.sendBroadcast(new Intent("com.belrotro.broadcast.action_take_money").putExtra("data", 20.0));
        // Idling delivers the broadcast: 120 less the 20 withdrawn gives 100, shown as the double
        // "100.0".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100.0", text(main, R.id.money));

        userClick(main, R.id.takeMoneyBtn);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeMoneyActivity.class.getName(), next.getComponent().getClassName());
        // The withdraw screen gets the shown balance after the broadcast, "100.0", as its income.
        assertEquals("100.0", next.getStringExtra("income"));
        main.findViewById(R.id.modifyInfo).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdataTeacherActivity.class.getName(), next.getComponent().getClassName());
        // The lecturer's own data is passed whole as a UserInfoBean named 王明.
        assertEquals("王明", ((UserInfoBean) next.getSerializableExtra("data")).getName());

        // 进入学员助手: the 我 tab turns into the personal center
        TextView swap = (TextView) center.getView().findViewById(R.id.main_text_left);
        assertEquals("进入学员助手", swap.getText().toString());
        userClickAndIdle(swap);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MeFragment").isVisible());
        // The swap hides the center and shows MeFragment without removing the center.
        assertTrue(center.isHidden());
    }

    @Test
    public void aPostCountBackBeforeTheLecturerInfoCame() {
        login("13800000001", "123456");
        networkDown(); // lect_info doesn't come
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        // The failure toast shows the lecturer info request has failed before the posts entry is
        // tapped.
        waitForToast("网络不太给力");
        main.findViewById(R.id.topicLayout).performClick();
        // The posts screen is started for a result, so its Intent is read from the for-result
        // queue, not with getNextStartedActivity.
        Intent topics = shadowOf(main).getNextStartedActivityForResult().intent;
        // the lecturer's posts screen closes after a post: result 11 with the number posted
        shadowOf(main).receiveResult(topics, 11, new Intent().putExtra("num", 1));
        // A result that arrives while no lecturer info has loaded still leaves the center shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TeacherCenterFragment").isVisible());
    }
}
