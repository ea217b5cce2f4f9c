package com.belrotro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotro.activity.LaunchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this host (not a test: `mvn -B test -Dtest=AppStart`). Robolectric plays the
 * phone: the server stand-in runs in this JVM, the proxy setting sends the app's calls to it, and
 * the manifest's launcher runs through MyApplication to MainActivity. Each screen reached is
 * printed (its visible texts) and saved as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Server server;

    public AppStart() throws Exception {
        server = Server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // a phone has its external storage mounted; without it FileUtils.getStoragePath() falls back to /system
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        run(2000);
        show("LaunchActivity", launch);
        // the first run's guide: the user pages to the end and taps the enter button
        ViewPager guide = (ViewPager) launch.findViewById(R.id.guide_pager);
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page);
            run(300);
        }
        show("LaunchActivity (last guide page)", launch);
        launch.findViewById(R.id.enter_button).performClick();
        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        run(5000);
        show(main.getClass().getSimpleName(), main);
    }

    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " ==\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name.replaceAll("\\W+", "_") + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + png.getPath() + ")");
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
