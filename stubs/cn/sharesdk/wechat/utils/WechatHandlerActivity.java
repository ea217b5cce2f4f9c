package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Stand-in for ShareSDK (a sharing service, not rebuilt): the activity WeChat opens in the app.
 * Subclasses override the two handlers; with no WeChat behind this stand-in, no message arrives
 * and they do nothing here.
 */
public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
