package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK (a sharing service, not rebuilt): an app-extension payload with its extra
 * info text.
 */
public class WXAppExtendObject implements IMediaObject {

    public String extInfo;
}
