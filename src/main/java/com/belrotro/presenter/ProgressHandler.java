/*
 * Handler that reads the presenter's video position and duration on any message, then moves the
 * seek bar to match. It also sends both times, formatted, to the optional progress listener.
 */
package com.belrotro.presenter;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    ProgressHandler(VideoPlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        int pos = owner.videoView.getCurrentPosition();
        int dur = owner.videoView.getDuration();
        if (dur > 0) {
            // Example: with a bar maximum of 1000, a position of 30000 ms and a duration of 120000
            // ms, progress is 1000 * 30000 / 120000 = 250.
            long progress = owner.seekBar.getMax() * pos / dur;
            owner.seekBar.setProgress((int) progress);
            if (owner.progressListener != null) {
                String position = owner.formatTime(pos);
                String duration = owner.formatTime(dur);
                owner.progressListener.onProgressChanged(position, duration);
            }
        }
    }

    final VideoPlayerPresenter owner;
}
