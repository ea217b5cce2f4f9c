/*
 * Runnable, started on its own thread, that shuts down the presenter's video view. It stops
 * playback, releases the player, stops background play, and ends the native profiling begun in the
 * constructor.
 */
package com.belrotro.presenter;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

class StopPlaybackTask implements Runnable {

    StopPlaybackTask(VideoPlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.videoView != null) {
            owner.videoView.stopPlayback();
            owner.videoView.release(true);
            owner.videoView.stopBackgroundPlay();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    final VideoPlayerPresenter owner;
}
