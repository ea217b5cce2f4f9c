/*
 * Tests the 我 tab of MainActivity for a logged-out user and for a logged-in one. meTab opens the
 * main screen with that tab shown, and tap clicks a view through userClick and returns the Intent
 * it started. The logged-out test logs in on the LoginActivity started from the tab, then waits
 * for the same main screen to show the user. The logged-in test pays for a video on the server and
 * sends the recharge broadcast, then checks that the counts reload and that each entry opens its
 * screen with the reloaded values.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.FeedbackActivity;
import com.belrotro.activity.InviteActivity;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.MessageActivity;
import com.belrotro.activity.MyCourseActivity;
import com.belrotro.activity.SettingActivity;
import com.belrotro.activity.TeacherApplyActivity;
import com.belrotro.activity.UpdataActivity;
import com.belrotro.activity.WalletActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.rhinoceroscollege.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTestBase {

    /** The app's main screen with the 我 tab tapped. */
    private MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        // Idling the main looper runs the work posted by the tab click, so the 我 fragment's views
        // are shown before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the view and returns the screen it starts. */
    private static Intent tap(MainActivity main, int id) {
        userClick(main, id);
        // Returns null if the tap started nothing, and the following getComponent then throws.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loggedOutAsksToLogIn() {
        final MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_not_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_user_logined).getVisibility());
        // Without a user, the collect and wallet entries both lead to LoginActivity rather than to
        // their own screens.
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.layout_me_collect).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.text_me_wallet).getComponent().getClassName());
        Intent login = tap(main, R.id.text_me_login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // logging in there shows the user here
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        type(screen, R.id.edit_phone, "13900000000");
        type(screen, R.id.edit_password, "123456");
        userClick(screen, R.id.btn_login);
        // main is not rebuilt after login, so the wait holds until the tab updates by itself; a
        // wallet of "100" shows the user info has arrived.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "100".equals(text(main, R.id.text_me_wallet_money));
            }
        });
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_user_logined).getVisibility());
        assertEquals("小明", text(main, R.id.text_me_name));
    }

    @Test
    public void userInfoCountsMessagesAndEntries() {
        // The login happens before the activity exists, so the user appears without waiting, as
        // the next asserts check.
        login("13900000000", "123456");
        String token = MyApplication.app.getUserBean().getAccess_token();
        final MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_user_logined).getVisibility());
        assertEquals("小明", text(main, R.id.text_me_name));
        assertEquals("100", text(main, R.id.text_me_wallet_money));
        assertEquals("0", text(main, R.id.text_me_pay_course_counts));
        // the seeded welcome message is unread
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.message_tip_view).getVisibility() == View.VISIBLE
                        && "1".equals(text(main, R.id.message_tip_view));
            }
        });

        // a purchase elsewhere (PayVideoActivity) ends with the recharge broadcast: the counts reload
        serverGet("/app/user/pay_use_balance?access_token=" + token + "&ref_id=102&ref_type=1");
        main.sendBroadcast(new Intent("com.belrotro.broadcast.action_recharge").putExtra("data", 0));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "88".equals(text(main, R.id.text_me_wallet_money));
            }
        });
        // The paid course count goes from 0 to 1 with the same reload.
        assertEquals("1", text(main, R.id.text_me_pay_course_counts));

        Intent next = tap(main, R.id.layout_me_play_record);
        assertEquals(MyCourseActivity.class.getName(), next.getComponent().getClassName());
        // The play record entry opens MyCourseActivity with course 2 and the token as "data".
        assertEquals(2, next.getIntExtra("course", -1));
        assertEquals(token, next.getStringExtra("data"));
        next = tap(main, R.id.text_me_invite);
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("id"));
        assertEquals("小明", next.getStringExtra("name"));
        next = tap(main, R.id.text_me_wallet);
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        // The wallet extra is the balance after the purchase, "88", so entries pass on the
        // reloaded values, not the ones from first load.
        assertEquals("88", next.getStringExtra("money"));
        assertEquals(MessageActivity.class.getName(), tap(main, R.id.text_me_message).getComponent().getClassName());
        assertEquals(TeacherApplyActivity.class.getName(), tap(main, R.id.text_me_teacher_apply).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tap(main, R.id.text_feedback).getComponent().getClassName());
        next = tap(main, R.id.img_edit);
        assertEquals(UpdataActivity.class.getName(), next.getComponent().getClassName());
        // The profile edit screen receives the same access token the login produced.
        assertEquals(token, next.getStringExtra("token"));
        // the find tab, hidden, has an action bar too: tap the 我 tab's own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((MeFragment) main.getSupportFragmentManager().findFragmentByTag("MeFragment")).actionView.imgSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
