package com.belrotro.utils;

import android.os.SystemClock;

/**
 * 防止连点：两次点击间隔太短时视为快速点击
 */
public class ClickThrottle {

    /** Clicks closer than this to the last accepted click are too fast. */
    static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than MIN_INTERVAL ms ago. Only an accepted
     * (not fast) click restarts the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
