/*
 * Opens SettingActivity from the lecturer centre on MainActivity's me tab, with request code 3. It
 * checks the version label, the Wi-Fi playback preference, the update check and the about page.
 * Logging out must finish with result 3, clear the user and later clear the stored password.
 * Feeding that result back to MainActivity brings up MeFragment, and logging out again with no
 * user only shows a toast.
 */
package com.belrotro.activity;

import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.fragment.MeFragment;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.belrotro.rhinoceroscollege.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {

    @Test
    public void settingsFromTheLecturerCentreAndLogOut() {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        userClick(main.findViewById(com.belrotro.rhinoceroscollege.R.id.me));
        // The settle lets the fragment switch finish, so shown(main) returns the lecturer centre.
        settle(100);
        Fragment centre = shown(main);
        userClick(centre.getView().findViewById(R.id.imgview_actionbar_setting));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // Request code 3 is the one MainActivity gets back with result code 3 after logout.
        assertEquals(3, opened.requestCode);
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened.intent).setup().get();
        assertEquals("v1.0", text(settings, R.id.version_content));

        final SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        CheckBox wifiOnly = (CheckBox) settings.findViewById(R.id.auto_play_select);
        assertTrue(!wifiOnly.isChecked());
        wifiOnly.performClick();
        // The preference is stored as the strings "t" and "f", and each click flips it.
        assertEquals("t", prefs.getString(settings, "wifi_play")); // playback allowed off Wi-Fi
        wifiOnly.performClick();
        assertEquals("f", prefs.getString(settings, "wifi_play"));

        // The server's latest release is set to the installed version, so the check reports
        // nothing newer.
        server.backend.release("1.0", "1", "0"); // the version the app has
        userClick(settings.findViewById(R.id.version_update_button));
        waitForToast("已经是最新版本");

        userClick(settings.findViewById(R.id.set_version_agreement)); // 关于我们
        ProtocolActivity about = Robolectric.buildActivity(ProtocolActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(about.findViewById(R.id.img_close).isShown());
        userClick(about.findViewById(R.id.img_close));
        assertTrue(about.isFinishing());

        userClick(settings.findViewById(R.id.set_version_logout));
        assertTrue(settings.isFinishing());
        // Result code 3 is what MainActivity reacts to by showing MeFragment.
        assertEquals(3, shadowOf(settings).getResultCode());
        assertNull(MyApplication.app.getUserBean());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The saved password is removed in the background after the screen finishes, so it
                // is polled.
                return prefs.getString(settings, "password") == null; // cleared in the background
            }
        });
        shadowOf(main).receiveResult(opened.intent, 3, null);
        settle(100);
        assertTrue(shown(main) instanceof MeFragment);

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        userClick(again.findViewById(R.id.set_version_logout));
        // Without a logged-in user, logout only shows this toast.
        assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
    }
}
