/*
 * Shares a title, text, image and link through ShareSDK to QQ, QZone, WeChat chat, WeChat Moments
 * or Sina Weibo. shareChar stores the caller's callback, picks a platform by the SHARE_ constants
 * and builds that platform's ShareParams. The platform then reports to this object's listener
 * methods, which forward to the stored callback. One field holds the callback, so on a shared
 * instance the results of every pending share go to whichever callback was set last.
 */
package com.belrotro.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 分享工具类
 */
public class ShareUtils implements PlatformActionListener {
	/**
	 * Values matched by the switch in shareChar; any other value shares nothing.
	 */
	public static final int SHARE_QQ = 1;
    public static final int SHARE_ZONE = 2;
    public static final int SHARE_WX = 3;
    public static final int SHARE_WXQ = 4;
    public static final int SHARE_SINA = 5;

    /**
     * Set by shareChar and read by the three listener methods.
     */
    public ShareCallback reCallBack;
    
    /**
    * sina分享
    * @param url 分享图片地址,分享标题,分享摘要内容
     */
 	private void shareToSinaWeibo(String url, String title, String text) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setImageUrl(url);
        // The text is a fixed prefix, the title, a newline and then text; shareChar passes the
        // link as text, so Weibo gets it in the message body.
        sp.setText("分享示例课堂——" + title + "\n" + text);
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.setPlatformActionListener(this);
        sina.share(sp);
    }

    /**
     * 微信分享
     * @param title ：分享标题
     * @param content ：分享内容
     */
    private void shareToWechat(String title, String content, String imgPath, String sharedUrl) {
        // A null content falls back to the title.
        content = content == null ? title : content;
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.shareType=4; //MsgType : Web page
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(imgPath);
        sp.setUrl(sharedUrl);
        Platform wxFriend = ShareSDK.getPlatform(Wechat.NAME);
        wxFriend.setPlatformActionListener(this);
        wxFriend.share(sp);
    }

    /**
     * 朋友圈分享
     */
    private void shareToWechatMoments(String title, String imgPath, String sharedUrl) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.shareType=4; //MsgType : Web page
        sp.setTitle(title);
        // Moments takes no separate content, so the title serves as both title and text.
        sp.setText(title);
        sp.setImageUrl(imgPath);
        sp.setUrl(sharedUrl);
        Platform wxFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        wxFriend.setPlatformActionListener(this);
        wxFriend.share(sp);
    }
	
    /**
     * QQ空间分享
     */
    private void shareToQZone(String title, String content, String imgPath, String sharedUrl) {
        QZone.ShareParams sp = new QZone.ShareParams();
        content = content == null ? title : content;
        sp.setTitle(title);
        sp.setTitleUrl(sharedUrl); // 标题的超链接
        sp.setText(content);
        // Site name and site URL are the same for every QZone share.
        sp.setSite("示例课堂");
		sp.setSiteUrl("http://course.example/");
        sp.setImageUrl(imgPath);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(this);
        qzone.share(sp);
    }

    /**
     * QQ好友分享
     */
	private void shareToQQ(String title, String content, String imgPath, String sharedUrl) {
        content = content == null ? title : content;
		QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(sharedUrl); // 标题的超链接
        sp.setText(content);
        sp.setImageUrl(imgPath);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(sp);
    }
    
    /**
     * The null check covers events that arrive before any shareChar call stored a callback.
     */
    @Override
	public void onCancel(Platform platform, int i) {
		if (reCallBack != null) reCallBack.shareCancel(platform, i);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		if (reCallBack != null) reCallBack.shareComplete(plat, action, res);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (reCallBack != null) reCallBack.shareError(plat, action, t);
	}

    public void shareChar(int shareType, String title, String imgPath, String sharedUrl,
                          ShareCallback shareCallback) {
        // Passes null content; QQ, QZone and WeChat then use the title as their text.
        shareChar(shareType, title, null, imgPath, sharedUrl, shareCallback);
    }

    public void shareChar(int shareType, String title, String content, String imgPath, String sharedUrl,
                               ShareCallback shareCallback) {
        // With no callback nothing is shared and the stored callback is left unchanged.
        if (shareCallback == null) return;
		this.reCallBack = shareCallback;
    	// An unknown shareType still replaces the stored callback but sends nothing.
    	switch(shareType) {
        case SHARE_QQ:
            shareToQQ(title, content, imgPath, sharedUrl);
            break;
        case SHARE_ZONE:
            shareToQZone(title, content, imgPath, sharedUrl);
            break;
        case SHARE_WX:
            shareToWechat(title, content, imgPath, sharedUrl);
            break;
        case SHARE_WXQ:
            shareToWechatMoments(title, imgPath, sharedUrl);
            break;
        case SHARE_SINA:
            // Argument order differs here: the image path becomes url and sharedUrl becomes text.
            shareToSinaWeibo(imgPath, title, sharedUrl);
            break;
        }
    }
}
