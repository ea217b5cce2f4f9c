package com.belrotro.presenter;

import android.app.Activity;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Plays queued GifDrawable frames one after another in a single GifImageView. Frames are queued
 * and started on the loader thread, and view changes are posted to the UI thread.
 */
public class GifPlayer implements pl.droidsonroids.gif.AnimationListener {
    /**
     * The current frame displayed in the gif animation
     */
    GifDrawable currentFrame;
    /**
     * The GifImageView we're playing the animation on
     */
    GifImageView imageView;
    /**
     * The activity where GifImageView is displayed
     */
    private Activity activity;
    /**
     * Background thread to handle messages for playing the gif
     * when frames are ready for display
     */
    private GifLoaderThread loaderThread;
    /**
     * Final field for notifying the handler there's a frame ready
     */
    private final int frameMsg = 1;
    /**
     * Final field for notifying the handler to start playing
     */
    private final int startMsg = 2;
    /**
     * Final field for notifying the handler to stop playing
     * the gif animation so that the background thread can shutdown
     */
    private final int stopMsg = 3;
    /**
     * The handler on the background thread that will receive messages
     * and move the gif animation forward
     */
    GifFrameHandler handler;
    /**
     * Tracks whether the gif is playing or not
     */
    boolean running = false;
    /**
     * Queue of frames that will be displayed
     */
    LinkedList<GifDrawable> frameQueue = new LinkedList<>();
    /**
     * ArrayList of frames we've finished with and can be recycled
     */
    private ArrayList<GifDrawable> cachedFrames = new ArrayList<>();

    public GifPlayer(GifImageView imageView, Activity activity) {
        this.imageView = imageView;
        this.activity = activity;
        // The handler is created inside the thread's run(), so it can still be null right after
        // this returns. requestStop and onAnimationCompleted check for that.
        this.loaderThread = new GifLoaderThread(this);
        this.loaderThread.start();
    }

    public void start() {
        //set up the first frame
        if (this.nextFrame() != null) {
            //show the image view
            this.showView();
            //we're running now
            this.running = true;
            //set the drawable on the ui thread
            this.activity.runOnUiThread(new ShowDrawableTask(this));
        } else {
            // With nothing queued, the view is hidden and running stays false, so the next queued
            // frame starts playback again.
            this.hideView();
        }
    }

    public void queueFrame(GifDrawable frame) {
        // Frames pass through the handler so that frameQueue is only appended on the loader
        // thread. The handler must already be set.
        if (frame != null) {
            //notify handler we've got a frame
            Message msg = Message.obtain(this.handler, this.frameMsg);
            msg.obj = frame;
            msg.sendToTarget();
        }
    }

    public GifDrawable nextFrame() {
        // An empty queue leaves currentFrame null.
        this.currentFrame = this.frameQueue.pollFirst();
        if (this.currentFrame != null) {
            this.currentFrame.addAnimationListener(this);
            return this.currentFrame;
        }
        return null;
    }

    public void showView() {
        this.activity.runOnUiThread(new ShowViewTask(this));
    }

    public void hideView() {
        this.activity.runOnUiThread(new HideViewTask(this));
    }

    /**
     * Acts only when the list holds exactly two frames. Each frame that does not report isRecycled()
     * gets recycle(), then the list is emptied.
     */
    public void recycleFrames() {
        //recycle the cached frames once both slots are filled
        if (this.cachedFrames.size() == 2) {
            for (int x = 0; x < this.cachedFrames.size(); x++) {
                GifDrawable d = this.cachedFrames.get(x);
                if (d != null && !d.isRecycled()) {
                    d.recycle();
                }
            }
            this.cachedFrames.clear();
        }
    }

    public void requestStop() {
        // Before the loader thread has created the handler, the stop request is dropped.
        if (this.handler != null) {
            this.handler.sendEmptyMessage(this.stopMsg);
        }
    }

    /**
     * Ends the current frame and posts the start message so the next queued frame plays.
     * currentFrame must be non-null here.
     */
    @Override
    public void onAnimationCompleted(int loopNumber) {
        this.running = false;
        this.currentFrame.stop();
        this.recycleFrames();
        this.cachedFrames.add(this.currentFrame);
        if (handler != null)
            this.handler.sendEmptyMessage(this.startMsg);
    }
}
