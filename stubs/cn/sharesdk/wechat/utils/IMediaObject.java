package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK (a sharing service, not rebuilt): the payload type of a WXMediaMessage.
 */
public interface IMediaObject {
}
