/*
 * Turns a seek bar position into a video position and seeks the DemandActivity player to it once
 * the user releases the thumb.
 */
package com.belrotro.activity;

import android.widget.SeekBar;

class DemandSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final DemandActivity activity;

    DemandSeekBarListener(DemandActivity activity) {
        this.activity = activity;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales progress by duration over max, e.g. duration 120000, progress 25, max 100 gives
        // 30000; max must be nonzero.
        int i = (activity.videoView.getDuration() * progress) / seekBar.getMax();
        activity.currentPosition = i;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        activity.videoView.seekTo(activity.currentPosition);
    }
}
