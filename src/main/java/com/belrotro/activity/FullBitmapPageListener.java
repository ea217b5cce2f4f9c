package com.belrotro.activity;

import android.support.v4.view.ds;

class FullBitmapPageListener implements ds {

    final FullBitmapActivity activity;

    FullBitmapPageListener(FullBitmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    // Shows the current page as "index/total"
    @Override
    public void a(int index) {
        activity.currentIndex = index + 1;
        activity.pageCounter.setText(
                new StringBuilder().append(activity.currentIndex).append("/").append(activity.images.size()).toString());
    }

    @Override
    public void b(int state) {
    }
}
