/*
 * Tests MainActivity's tab bar, message badge and back key, plus the lecturer center for a
 * certified user. shown returns the fragment visible in the tab container. The first test taps
 * every tab in turn, drives the badge with message broadcasts, and presses back twice; it then
 * clears the private shouldExit flag by reflection. The second test logs in as a lecturer, opens
 * the 我 tab and swaps to the personal center.
 */
package com.belrotro.rhinoceroscollege;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.fragment.CharacterFragment;
import com.belrotro.fragment.FindFragment;
import com.belrotro.fragment.LiveListFragment2;
import com.belrotro.fragment.MeFragment;
import com.belrotro.fragment.TeacherCenterFragment;
import com.belrotro.fragment.VideoListFragment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    /** The fragment the user sees in the tab container. */
    public static Fragment shown(MainActivity main) {
        // Returns the first visible fragment in the manager's list, or null when none is visible;
        // the instanceof checks then fail instead of throwing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchTheBadgeFollowsMessagesBackTwiceExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof FindFragment);
        assertTrue(main.findViewById(R.id.tab_find).isSelected());
        // Each pair is a tab's view id and the fragment class it should show. The list ends on
        // tab_find, so the loop returns to the first screen.
        Object[][] tabs = {{R.id.home, LiveListFragment2.class}, {R.id.video, VideoListFragment2.class},
                {R.id.me_expert, CharacterFragment.class}, {R.id.me, MeFragment.class}, {R.id.tab_find, FindFragment.class}};
        for (Object[] tab : tabs) {
            userClick(main.findViewById((Integer) tab[0]));
            ShadowLooper.idleMainLooper();
            assertEquals(tab[1], shown(main).getClass());
        }
        // After the loop, the home tab is no longer selected.
        assertFalse(main.findViewById(R.id.home).isSelected());

        TextView badge = (TextView) main.findViewById(R.id.tv_msg_prompt);
        // A count of 3 shows the badge with "3"; a count of 0 hides it as GONE.
        main.sendBroadcast(new Intent("com.belrotro.broadcast.MsgBroad").putExtra("msg", 3));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        main.sendBroadcast(new Intent("com.belrotro.broadcast.MsgBroad").putExtra("msg", 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, badge.getVisibility());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and leaves the activity running.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // its onDestroy would now end the process, here the JVM of every test: the test base ends the screen without that
        Field exit = MainActivity.class.getDeclaredField("shouldExit");
        // shouldExit is private, so it is made accessible before it is read and cleared.
        exit.setAccessible(true);
        assertTrue(exit.getBoolean(main));
        exit.setBoolean(main, false);
    }

    @Test
    public void aCertifiedUserSeesTheLecturerCenterAndCanSwap() {
        // This account is a certified lecturer, so its 我 tab shows the lecturer center.
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        userClick(main.findViewById(R.id.me));
        ShadowLooper.idleMainLooper();
        Fragment center = shown(main);
        assertTrue(center instanceof TeacherCenterFragment);
        // "进入学员助手" in the centre's title bar
        userClick(center.getView().findViewById(R.id.main_text_left));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof MeFragment);
    }
}
