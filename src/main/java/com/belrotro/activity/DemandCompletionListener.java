/*
 * Shows a fixed end-of-playback toast on the DemandActivity when the player reports completion;
 * the player argument is unused.
 */
package com.belrotro.activity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.belrotro.utils.ToastUtil;

class DemandCompletionListener implements IMediaPlayer.OnCompletionListener {

    final DemandActivity activity;

    DemandCompletionListener(DemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        ToastUtil.show2(activity, "视频播放结束");
    }
}
