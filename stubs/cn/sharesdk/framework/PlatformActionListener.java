package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK (a sharing service, not rebuilt): the listener a Platform reports the end
 * of a share to.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
