/*
 * Shows a fixed end-of-live toast on the LiveActivity when the player reports completion; the
 * player argument is unused.
 */
package com.belrotro.activity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.belrotro.utils.ToastUtil;

class LiveCompletionListener implements IMediaPlayer.OnCompletionListener {

    final LiveActivity activity;

    LiveCompletionListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        ToastUtil.show2(activity, "直播结束");
    }
}
