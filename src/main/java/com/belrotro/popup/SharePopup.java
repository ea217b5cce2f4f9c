/*
 * Popup of share targets. Each target passes an EventShareBean wrapping the clicked view to the
 * ShareListener, then falls through to close the popup, just as both cancel buttons do.
 */
package com.belrotro.popup;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BasePopup;
import com.belrotro.eventBean.EventShareBean;
import com.belrotro.utils.ClickThrottle;

/**
 * 分享弹出框
 */
public class SharePopup extends BasePopup {
    private ShareListener shareListener;
    public SharePopup(Activity activity, View view, int width, int height) {
        super(activity, view, width, height);
    }

    @Override
    public void setupPopup() {

    }

    public void setShareListener( ShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void init(View view) {
        ViewUtils.inject(this, view);
    }

    @OnClick({R.id.id_share_qq_zone, R.id.id_share_wxf,R.id.id_share_wxc,R.id.id_share_sina
            ,R.id.id_share_qq,R.id.id_share_cancel1,R.id.id_share_cancel2})
    public void onClick(View view) {
        // Checked before the switch, so a throttled cancel click doesn't close the popup either.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch ((view.getId())) {
            case R.id.id_share_qq:
            case R.id.id_share_qq_zone:
            case R.id.id_share_wxc:
            case R.id.id_share_sina:
            case R.id.id_share_wxf:
                // Without a listener, a target click still closes the popup.
                if(shareListener != null){
                    shareListener.openShare(new EventShareBean(view));
                }
                // 分享后继续执行关闭
            case R.id.id_share_cancel1:
            case R.id.id_share_cancel2:
                dismiss();
        }
    }
}
