/*
 * Checks the launch screen over three starts in one test. The first start shows a three-page guide
 * whose enter button is visible only on the last page; pressing it opens MainActivity and finishes
 * the launch screen. The later starts come after that first run and show a splash instead, which
 * opens MainActivity after a wait. Pressing back during the splash leaves the app without opening
 * MainActivity.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.rhinoceroscollege.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchActivityTest extends AppTestBase {

    @Test
    public void firstRunShowsTheGuideLaterRunsTheSplash() {
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ViewPager guide = (ViewPager) first.findViewById(R.id.guide_pager);
        View enter = first.findViewById(R.id.enter_button);
        assertEquals(3, guide.getAdapter().getCount());
        assertFalse(enter.isShown());
        guide.setCurrentItem(1);
        assertFalse(enter.isShown());
        guide.setCurrentItem(2);
        assertTrue(enter.isShown());
        userClick(enter);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        LaunchActivity later = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(later.findViewById(R.id.splash_image).isShown());
        // Nothing has started yet because the splash waits before moving on, and two seconds of
        // main-looper time are enough for it to open MainActivity.
        assertNull(shadowOf(later).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(later.isFinishing());

        // back during the splash: the app is left, and the main screen doesn't open after it
        ActivityController<LaunchActivity> left = Robolectric.buildActivity(LaunchActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Three seconds is longer than the splash wait, so a pending start would already have been
        // recorded if back had not stopped it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
