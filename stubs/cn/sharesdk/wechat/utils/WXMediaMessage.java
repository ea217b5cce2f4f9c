package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK (a sharing service, not rebuilt): a message from WeChat with its payload.
 */
public class WXMediaMessage {

    public IMediaObject mediaObject;
}
