package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK (a sharing service, not rebuilt): the QQ platform, got through
 * ShareSDK.getPlatform(NAME).
 */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
    }
}
