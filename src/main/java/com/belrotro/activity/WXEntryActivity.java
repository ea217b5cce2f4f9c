/*
 * Handles callbacks from WeChat through ShareSDK's WechatHandlerActivity. A message request
 * reopens this app through its own launch intent, and a show-message request with an app-extend
 * object displays that object's extInfo in a toast.
 */
package com.belrotro.activity;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信的回调activity
  *
 */
public class WXEntryActivity extends WechatHandlerActivity{
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
	}
	
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Anything other than a WXAppExtendObject is ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

}
