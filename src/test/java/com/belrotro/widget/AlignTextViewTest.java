/*
 * Checks under Robolectric that AlignTextView splits its text into its own lines within the width
 * left after padding, and takes its height from its own line count rather than the platform's
 * layout. The test reads the view's private lines and lineSpacing fields by reflection, so
 * renaming either field breaks it.
 */
package com.belrotro.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlignTextViewTest {

    @Test
    public void wrapsWithinItsPaddingAndGrowsToItsOwnLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AlignTextView view = new AlignTextView(activity, null);
        view.setPadding(20, 0, 20, 0);
        view.setText("aaaaaa bbbbbb cccccc");
        root.addView(view, new FrameLayout.LayoutParams(50, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the pending main-looper work so the added view is measured and laid out before its
        // fields are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> lines = ReflectionHelpers.getField(view, "lines");
        assertEquals(2, lines.size());
        for (String line : lines) {
            // A width of 50 px less 20 px of padding on each side leaves 10 px for each line.
            assertTrue(line, view.getPaint().measureText(line) <= 50 - 20 - 20);
        }
        // the platform lays the text out on fewer lines: the view grows to hold its own
        assertTrue(view.getLineCount() < lines.size());
        float lineSpacing = ReflectionHelpers.getField(view, "lineSpacing");
        // With two lines, the height must equal round(lineSpacing * 2) pixels.
        assertEquals(Math.round(lineSpacing * lines.size()), view.getHeight());
    }
}
