/*
 * Receives player errors for DemandActivity but takes no action, returning false so each error is
 * reported as not handled here.
 */
package com.belrotro.activity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class DemandErrorListener implements IMediaPlayer.OnErrorListener {

    final DemandActivity activity;

    DemandErrorListener(DemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }
}
