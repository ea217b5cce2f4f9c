/*
 * Hides the LiveActivity status text on each buffering update from the player, whatever the
 * percent, so it stays gone afterwards.
 */
package com.belrotro.activity;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class LiveBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {

    final LiveActivity activity;

    LiveBufferingListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        activity.statusText.setVisibility(View.GONE);
    }
}
