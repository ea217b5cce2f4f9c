/*
 * Checks that the registration agreement and the about page both open in ProtocolActivity. Each
 * page is reached by tapping a link on another screen. The intent that tap queued is then rebuilt
 * with Robolectric, so each page gets the same extras the app would pass.
 */
package com.belrotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrotro.AppTestBase;
import com.belrotro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProtocolActivityTest extends AppTestBase {

    /** Taps the view and opens the screen it starts. */
    private static ProtocolActivity follow(Activity from, int id) {
        userClick(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ProtocolActivity.class, next).setup().get();
    }

    static String title(Activity activity) {
        return text(activity, R.id.main_text_title);
    }

    @Test
    public void agreementAndAboutPages() {
        // the register screen (MeFragment's 注册) links the agreement: the text from the assets
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ProtocolActivity agreement = follow(register, R.id.register_protocol_link);
        assertEquals("注册协议", title(agreement));
        // startsWith checks only the opening of the agreement loaded from the assets, so the test
        // does not depend on the rest of the text.
        assertTrue(text(agreement, R.id.tv_protocol).startsWith("用户注册协议"));

        // settings' 关于: the about image, a tap closes it
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ProtocolActivity about = follow(settings, R.id.set_version_agreement);
        assertEquals("关于", title(about));
        View image = about.findViewById(R.id.img_close);
        assertEquals(View.VISIBLE, image.getVisibility());
        // A tap on the close image must finish the activity, as the next assertion checks.
        image.performClick();
        assertTrue(about.isFinishing());
    }
}
