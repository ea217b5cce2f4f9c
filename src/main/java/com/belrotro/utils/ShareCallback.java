package com.belrotro.utils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * Result of a share started by ShareUtils.
 */
public interface ShareCallback {
    void shareComplete(Platform platform, int action, HashMap<String, Object> res);
    void shareError(Platform platform, int action, Throwable t);
    void shareCancel(Platform platform, int action);
}
