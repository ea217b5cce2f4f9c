package com.belrotro.presenter;

import android.view.View;

/**
 * Makes the view visible only if it is INVISIBLE. A view set to GONE stays hidden.
 */
class ShowViewTask implements Runnable {

    /**
     * The owning {@link GifPlayer}.
     */
    private final GifPlayer host;
    /**
     * Constructs a new instance of {@link ShowViewTask}.
     *
     * @param host - {@link GifPlayer}
     */
    ShowViewTask(GifPlayer host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (this.host.imageView.getVisibility() == View.INVISIBLE) {
            this.host.imageView.setVisibility(View.VISIBLE);
        }
    }
}
