package com.belrotro.presenter;

import android.os.Looper;

/**
 * Owns the looper for GifFrameHandler. host.handler stays null until run() creates it, and the
 * loop ends when the stop message quits it.
 */
class GifLoaderThread extends Thread {

    /**
     * The owning {@link GifPlayer}.
     */
    private final GifPlayer host;

    /**
     * Constructs a new instance of {@link GifLoaderThread}.
     *
     * @param host - {@link GifPlayer}
     */
    GifLoaderThread(GifPlayer host) {
        this.host = host;
    }

    @Override
    public void run() {
        //prepare itself as the looper
        Looper.prepare();
        //set the handler up
        this.host.handler = new GifFrameHandler(this.host);
        // Run the message loop until it is quit.
        Looper.loop();
    }
}
