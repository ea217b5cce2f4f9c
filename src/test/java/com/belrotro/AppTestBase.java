package com.belrotro;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.popup.DemandFilterPopup;
import com.belrotro.rhinoceroscollege.MainActivity;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in, reached through the JVM's proxy setting as the
 * app's calls are on this host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Server server;

    private static final RequestQueue.RequestFilter ALL = new RequestQueue.RequestFilter() {
        @Override
        public boolean apply(Request<?> request) {
            return true;
        }
    };

    /** The app's request queues in this test: the one its start made, and one more for each start again. */
    private final List<RequestQueue> queues = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = Server.start();
        queues.add(MyApplication.getStringQueue());
        // a phone has its external storage mounted; the tests find the files the app writes there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a new process starts without what the app keeps in statics; here they outlive a test, and the
        // fake clock starts again with each test, so ClickThrottle's last click would drop the first clicks
        setStatic(ClickThrottle.class, "lastClickTime", 0L);
        setStatic(ToastUtil.class, "toast", null);
        setStatic(DemandFilterPopup.class, "tagData", null);
    }

    /**
     * Ends what the test started, so that none of it runs in the next test: its screens are left as a
     * user leaves them (pause, stop, destroy), its requests are cancelled and drained, and the image
     * loader stops. EventBus is one for the whole JVM: subscribers that a screen leaves on it are taken
     * off, as a new process starts without them.
     */
    @After
    public void stopServer() throws Exception {
        queues.add(MyApplication.getStringQueue());
        for (RequestQueue queue : queues) {
            queue.cancelAll(ALL); // no reply reaches a screen once it is destroyed
        }
        destroyScreens();
        for (RequestQueue queue : queues) {
            drain(queue);
        }
        ImageLoader.getInstance().destroy();
        Field subscribers = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(de.greenrobot.event.EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        server.stop();
    }

    /** The app's next start in this process: MyApplication.onCreate again, with a new request queue. */
    protected MyApplication startAgain() {
        queues.add(MyApplication.getStringQueue());
        MyApplication.app.onCreate();
        return MyApplication.app;
    }

    /** Takes each screen still alive through what is left of pause, stop and destroy. */
    private static void destroyScreens() throws Exception {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        // a controller of the screen as it is: ActivityController.of would attach it again
        Constructor<ActivityController> controller = ActivityController.class.getDeclaredConstructor(Activity.class, Intent.class);
        controller.setAccessible(true);
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : monitor.getActivitiesInStage(stage)) {
                ActivityController<?> screen = controller.newInstance(activity, activity.getIntent());
                if (stage == Stage.RESUMED) {
                    screen.pause();
                }
                if (stage != Stage.STOPPED && stage != Stage.CREATED) {
                    screen.stop();
                }
                screen.destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cancels every request and waits until those under way have come back (and been dropped), then stops the queue. */
    private void drain(RequestQueue queue) throws Exception {
        queue.cancelAll(ALL);
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        final Set<?> requests = (Set<?>) current.get(queue);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (requests) {
                    return requests.isEmpty();
                }
            }
        });
        queue.stop();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The network goes down: the app's calls are refused until server.applyProperties() brings it back. */
    protected static void networkDown() {
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
    }

    /** Runs the main looper until the condition holds: replies come back from other threads. */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets pending replies arrive when there is nothing to wait for. */
    protected void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast says this. */
    protected void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the TextView shows this text. */
    protected void waitForText(final TextView view, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** Waits until the screen finishes. */
    protected void waitForFinish(final Activity activity) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** The rows the list shows, the loading row at the end of a list that loads more not counted; -1 before it has any. */
    protected static int rowCount(ListView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Waits until the list shows n rows (see rowCount). */
    protected void waitForRows(final ListView list, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowCount(list) == n;
            }
        });
    }

    /** The user scrolls to the last row of the list and lets go. */
    protected static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A GET to the server as another client would send it (what a test needs set up beforehand); the body. */
    protected String serverGet(String pathAndQuery) {
        try {
            java.io.InputStream in = new java.net.URL("http://www.school.example" + pathAndQuery).openStream();
            try {
                return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } finally {
                in.close();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app asked for this host and path, each time over https (the request carries the user's token or password). */
    protected void assertSentOverHttps(String hostAndPath) {
        Set<String> schemes = new HashSet<>();
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.endsWith("://" + hostAndPath)) {
                    schemes.add(request.substring(request.indexOf(' ') + 1, request.indexOf("://")));
                }
            }
        }
        assertEquals(hostAndPath, Collections.singleton("https"), schemes);
    }

    /** The bytes the server sends for this path (a file it keeps). */
    protected static byte[] serverBytes(String path) {
        try {
            java.io.InputStream in = new java.net.URL("http://www.school.example" + path).openStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the TextView with this id on the screen. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under the view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id in a row of the list, bound as the list binds it. */
    protected static String text(ListView list, int row, int id) {
        return text(list.getAdapter().getView(row, null, list), id);
    }

    /** A tap on a row of the list, bound as the list binds it. */
    protected static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Types into the EditText with this id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts a user reads under the view: each shown TextView's text, one a line. */
    protected static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        String s = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s += texts(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }

    /** Clicks as a user does, a moment after the last click: the app drops clicks closer than 500 ms. */
    protected static void userClick(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Clicks the view with this id as a user does: it is looked up after the moment has passed. */
    protected static void userClick(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    /** A user's click, then the main looper runs what the click posted. */
    protected static void userClickAndIdle(View view) {
        userClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does, and waits for the user's info. */
    protected LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        // the clicks of a test before are on the same clock: a user doesn't click twice at once
        userClick(login, R.id.btn_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.app.getInfoBean() != null;
            }
        });
        return login;
    }

    /** The main screen with the 我是老师 tab tapped, once its first posts are in. */
    protected MainActivity openExpertTab() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me_expert).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) main.findViewById(R.id.character_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return main;
    }

    /** Opens the lecturer's subscription the intent starts, waits until the view id shows this, pays from the balance. */
    protected PayLiveActivity subscribeWithBalance(Intent intent, final int id, final String shown) {
        final PayLiveActivity pay = Robolectric.buildActivity(PayLiveActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.equals(text(pay, id));
            }
        });
        userClick(pay, R.id.cb_payway);
        userClick(pay, R.id.tv_paybtn);
        waitForFinish(pay);
        return pay;
    }
}
