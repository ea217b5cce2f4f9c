/*
 * Keeps FullBitmapActivity's page counter in step with the ViewPager; only page selection is
 * handled, and scroll callbacks do nothing.
 */
package com.belrotro.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class FullBitmapPageListener implements OnPageChangeListener {

    final FullBitmapActivity activity;

    FullBitmapPageListener(FullBitmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    // Shows the current page as "index/total"
    @Override
    public void onPageSelected(int index) {
        // Stored one-based: selecting index 0 of 5 images sets currentIndex to 1 and the text to
        // "1/5".
        activity.currentIndex = index + 1;
        activity.pageCounter.setText(
                new StringBuilder().append(activity.currentIndex).append("/").append(activity.images.size()).toString());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
