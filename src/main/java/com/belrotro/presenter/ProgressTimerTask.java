/*
 * Timer task that runs on the Timer's own thread. While the video is playing and the seek bar is
 * not pressed, it posts an empty message to the presenter's progress handler, which performs the
 * view updates.
 */
package com.belrotro.presenter;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    ProgressTimerTask(VideoPlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.videoView == null && owner.seekBar == null) {
            return;
        }
        try {
            if (owner.videoView.isPlaying()) {
                if (!owner.seekBar.isPressed()) {
                    owner.progressHandler.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {

        }

    }

    final VideoPlayerPresenter owner;
}
