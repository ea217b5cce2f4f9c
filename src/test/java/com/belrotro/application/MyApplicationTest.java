/*
 * Tests MyApplication's start-up work through AppTestBase's startAgain, which runs onCreate again
 * against the same stored preferences and files. A kept login is restored and then refreshed from
 * the server. A token the server no longer knows logs the user out and opens LoginActivity. A
 * crash file written by CrashHandler is uploaded on the next start and kept while the upload
 * fails. The crash tests wait on the Volley string queue's request-finished callback, because
 * replies arrive on the main looper.
 */
package com.belrotro.application;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belrotro.AppTestBase;
import com.belrotro.activity.LoginActivity;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.utils.CrashHandler;
import com.belrotro.utils.SharedPrefsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyApplicationTest extends AppTestBase {

    @Test
    public void onCreateRunsToTheEnd() {
        // The manifest names MyApplication; its onCreate ran before the test.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.app);
        assertNotNull(MyApplication.getStringQueue());
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void nextStartRestoresTheLoginAndRefreshesItsInfoOverHttps() {
        login("13900000000", "123456"); // "auto login" is ticked: the login is kept
        final MyApplication app = startAgain(); // the next start
        assertEquals("13900000000", app.getUserBean().getPhone());
        final UserInfoBean restored = app.getInfoBean();
        // Right after the start, the info comes from the stored login, before any network reply.
        assertEquals("100", restored.getMoney());
        // the refresh goes to https://www.school.example through the server's CONNECT and certificate
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The refresh installs a new bean object, so comparing by identity shows that it
                // has arrived.
                return app.getInfoBean() != restored;
            }
        });
        assertEquals("13900000000", app.getInfoBean().getAccount());
    }

    @Test
    public void expiredTokenAtStartLogsOutAndOpensLogin() throws Exception {
        login("13900000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.stop();
        // A fresh server knows none of the earlier tokens, so the stored token is rejected at the
        // next start.
        server = Server.start(); // a server that no longer knows the token
        final MyApplication app = startAgain();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getUserBean() == null;
            }
        });
        assertNull(app.getInfoBean());
        assertEquals("用户验证已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The logout also clears the stored password, so the next start cannot log in again by
        // itself.
        assertNull(SharedPrefsHelper.getInstance().getString(app, "password"));
        // The login screen is started from the MainActivity that was open.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void crashLogIsUploadedAtNextStartAndKeptWhileUploadFails() throws Exception {
        // an uncaught exception goes to CrashHandler, which MyApplication installed
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom at start");
            }
        });
        crashing.start();
        crashing.join();
        File crash = new File(CrashHandler.getCrashFilePath());
        assertTrue(crash.exists());

        server.stop();
        server.applyProperties(); // the server is down: its port refuses
        startAgainAndAwaitCrashUpload();
        // A failed upload leaves the crash file in place, so it is sent again at the following
        // start.
        assertTrue(crash.exists());

        server = Server.start();
        startAgainAndAwaitCrashUpload();
        // Once the upload succeeds, the file is deleted and the server holds exactly one crash
        // containing the message.
        assertFalse(crash.exists());
        List<Map<String, Object>> crashes = server.backend.table("crashes");
        assertEquals(1, crashes.size());
        assertTrue(String.valueOf(crashes.get(0).get("content")).contains("boom at start"));
    }

    private void startAgainAndAwaitCrashUpload() {
        startAgain();
        final boolean[] done = {false};
        // the reply is delivered on the main looper, which has not run yet
        MyApplication.getStringQueue().addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                // The flag is ORed so that it stays true once a /bug_post request finishes,
                // whatever other requests finish after it.
                done[0] |= request.getUrl().contains("/bug_post");
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }
}
