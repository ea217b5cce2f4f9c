package com.belrotro.presenter;

import android.view.View;

/**
 * Uses INVISIBLE rather than GONE, because ShowViewTask only restores views that are INVISIBLE.
 */
class HideViewTask implements Runnable {

    /**
     * The owning {@link GifPlayer}.
     */
    private final GifPlayer host;

    /**
     * Constructs a new instance of {@link HideViewTask}.
     *
     * @param host - {@link GifPlayer}
     */
    HideViewTask(GifPlayer host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.imageView.setVisibility(View.INVISIBLE);
    }
}
