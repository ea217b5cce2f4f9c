/*
 * Runs the app's update dialog under Robolectric against the test server. The settings screen's
 * version button opens the dialog, confirming starts the download service, and the dialog shows
 * the service's progress until a toast reports the outcome. One test follows a successful download
 * to the install intent, then a failed one once the server is stopped. The other shows a forced
 * update that Back cannot dismiss and that finishes the main activity when refused. The helpers
 * wait for the dialog to appear and move the main looper's clock forward while waiting for a
 * toast.
 */
package com.belrotro.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.activity.SettingActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.service.UPdataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateDialogTest extends AppTestBase {

    @Test
    public void aNewerVersionIsDownloadedWithProgressThenADownloadFails() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the system runs the service the dialog binds and starts
        UPdataService service = Robolectric.buildService(UPdataService.class).create().get();
        // Robolectric does not run real bindings, so registering this instance's binder makes the
        // dialog bind to this same service object, the one the test later drives by hand and reads
        // progress from.
        shadowOf(MyApplication.app).setComponentNameAndServiceForBindService(
                new ComponentName(MyApplication.app, UPdataService.class), service.onBind(null));

        Dialog dialog = checkForUpdate(settings);
        assertEquals("版本号： v1.1.0", text(dialog, R.id.id_title));
        assertEquals("修复已知问题，优化播放体验", text(dialog, R.id.id_message));
        userClick(dialog.findViewById(R.id.id_update_confirm));
        assertFalse(dialog.findViewById(R.id.id_button_layout).isShown());
        // One second of clock lets the dialog's progress display run at least once before any
        // download has started, so it shows zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已下载： 0M", text(dialog, R.id.id_percentText));
        Intent start = shadowOf(MyApplication.app).getNextStartedService();
        assertEquals("http://www.course-site.example/download/app-1.1.0.apk", start.getStringExtra("data"));
        // Robolectric only records started services, so the download starts when the recorded
        // intent is handed to onStartCommand with start id 1.
        service.onStartCommand(start, 0, 1);
        awaitToast("下载完成");
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        assertEquals("APK stand-in /download/app-1.1.0.apk", new String(apk, "UTF-8"));
        // The service's progress ends equal to the byte count of the saved file.
        assertEquals(apk.length, service.getProgress());

        dialog = checkForUpdate(settings);
        userClick(dialog.findViewById(R.id.id_update_confirm));
        server.stop();
        server.applyProperties(); // the server is down: its port refuses
        // The second confirm recorded a new start intent; running it with start id 2 makes the
        // download hit the stopped server.
        service.onStartCommand(shadowOf(MyApplication.app).getNextStartedService(), 0, 2);
        awaitToast("下载失败");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateRefusedClosesTheApp() {
        // The backend publishes 1.2.0 before the main screen is built, so the check run by the 发现
        // tab finds it.
        server.backend.release("1.2.0", "3", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the 发现 tab checks for a new version once its feed is in
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本号： v1.2.0", text(dialog, R.id.id_title));
        // Back is sent as a full down and up pair, and the dialog still showing afterwards proves
        // Back cannot dismiss it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        userClick(dialog.findViewById(R.id.id_update_cancel)); // 以后再说
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    private Dialog checkForUpdate(SettingActivity settings) {
        // The dialog that is latest before the click is kept. The wait ends when a different
        // dialog becomes latest, or when this same dialog is shown again. When no dialog existed
        // before, the wait ends at the first dialog.
        final Dialog before = ShadowDialog.getLatestDialog();
        userClick(settings.findViewById(R.id.version_update_button));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before || (before != null && before.isShowing());
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog polls the service every 100 ms of the clock. */
    private void awaitToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each check advances the main looper by 100 ms. Without this the clock stands
                // still, the dialog's scheduled progress checks never run, and the toast never
                // comes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * The view with this id is cast to TextView, so an id that is missing or not a text view fails
     * the test with an exception.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
