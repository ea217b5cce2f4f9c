package com.belrotro.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotro.AppTestBase;
import com.belrotro.R;
import com.belrotro.adapter.CharAdapter2;
import com.belrotro.fragment.PhotoFragment;
import com.belrotro.rhinoceroscollege.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's pictures full screen: opened from the picture grid of a post in the 我是老师 tab. */
public class FullBitmapActivityTest extends AppTestBase {

    @Test
    public void pagesZoomsAndClosesOnATap() {
        MainActivity main = openExpertTab();
        ListView list = (ListView) main.findViewById(R.id.character_list);
        CharAdapter2 rows = (CharAdapter2) (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
        int position = 0;
        while (!"401".equals(rows.getData().get(position).getId())) {
            position++;
        }
        // the user taps the second of the post's two pictures
        GridView grid = (GridView) rows.getView(position, null, list).findViewById(R.id.char_item_grid);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.char_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FullBitmapActivity.class.getName(), intent.getComponent().getClassName());

        final FullBitmapActivity full = Robolectric.buildActivity(FullBitmapActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) full.findViewById(R.id.view_pager);
        TextView counter = (TextView) full.findViewById(R.id.indicator);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", counter.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/2", counter.getText().toString());

        // the first picture arrives from the server; a double tap zooms it
        final ImageView photo = photoOf(full, "/img/post/401a.jpg");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 4
                        && photo.getWidth() > 0;
            }
        });
        float fitted = scale(photo);
        tap(photo);
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        tap(photo);
        assertEquals(2 * fitted, scale(photo), 0.01f);
        assertFalse(full.isFinishing());
        // a single tap (no second one follows) closes the viewer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(photo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(full.isFinishing());
    }

    private static ImageView photoOf(FullBitmapActivity full, String url) {
        for (Fragment f : full.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoFragment && url.equals(f.getArguments().getString("url"))) {
                return (ImageView) f.getView().findViewById(R.id.pv_detail_iv);
            }
        }
        throw new AssertionError("no page for " + url);
    }

    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * A finger down and, 50 ms later, up. Only the clock moves in between, not the main looper: each frame
     * the looper runs moves Robolectric's clock about 16 ms, so an animation under way (a photo's 1 s fade
     * in, the pager's scroll, the banner behind) could put more than the double-tap timeout between taps.
     */
    private static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }
}
