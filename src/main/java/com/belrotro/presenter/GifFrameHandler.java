package com.belrotro.presenter;

import android.os.Handler;
import android.os.Message;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Runs on the loader thread's looper. Codes 1, 2 and 3 must match GifPlayer's frameMsg, startMsg
 * and stopMsg.
 */
class GifFrameHandler extends Handler {

    /**
     * The owning {@link GifPlayer}.
     */
    private final GifPlayer host;

    /**
     * Constructs a new instance of {@link GifFrameHandler}.
     *
     * @param host - {@link GifPlayer}
     */
    GifFrameHandler(GifPlayer host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //msg for new frame
            case 1: {
                this.host.frameQueue.addLast((GifDrawable) msg.obj);
                //start playing the animation if it's not already going
                if (!this.host.running) {
                    // Playback is started only when idle. While a frame is running, new frames
                    // wait until onAnimationCompleted sends the start message.
                    this.host.handler.sendEmptyMessage(2);
                }
                break;
            }
            //msg to start playing
            case 2: {
                this.host.start();
                break;
            }
            //msg to stop playing
            case 3: {
                //remove the start msg from the handler
                this.host.handler.removeMessages(2);
                //stop the messagequeue looper
                this.host.handler.getLooper().quit();
                //clear out the frames
                this.host.recycleFrames();
                //recycle the current frame
                if (this.host.currentFrame != null) {
                    if (!this.host.currentFrame.isRecycled()) {
                        this.host.currentFrame.recycle();
                        this.host.currentFrame = null;
                    }
                }
                break;
            }
        }
    }
}
