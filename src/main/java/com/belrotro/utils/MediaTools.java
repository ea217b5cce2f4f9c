package com.belrotro.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

/**
 * 横竖屏切换时调整播放器
 */
public class MediaTools {

    /** Landscape: the window goes full screen. */
    public static final int SIZE_FULL_SCREEN = 0;
    /** Portrait: the normal window with the status bar. */
    public static final int SIZE_NORMAL = 1;

    /**
     * The video view fills its container, whose share of the screen the caller sets; mode
     * SIZE_FULL_SCREEN also hides the status bar and SIZE_NORMAL shows it again.
     */
    public static void changeSize(Activity activity, IjkVideoView videoView, int mode) {
        if (mode == SIZE_FULL_SCREEN) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(lp);
        }
    }
}
