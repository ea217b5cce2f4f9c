package com.belrotro.presenter;

/**
 * Reads currentFrame when it runs on the UI thread, not when it was posted, so a later frame may
 * be shown.
 */
class ShowDrawableTask implements Runnable {
    /**
     * The owning {@link GifPlayer}.
     */
    private final GifPlayer host;
    /**
     * Constructs a new instance of {@link ShowDrawableTask}.
     *
     * @param host - {@link GifPlayer}
     */
    ShowDrawableTask(GifPlayer host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.imageView.setImageDrawable(this.host.currentFrame);
    }
}
