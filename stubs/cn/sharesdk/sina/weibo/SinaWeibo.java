package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK (a sharing service, not rebuilt): the SinaWeibo platform, got through
 * ShareSDK.getPlatform(NAME).
 */
public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }
}
