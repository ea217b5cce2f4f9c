/*
 * Turns a count of 0 into a refresh event sent straight to MeFragment.onEvent. Any other count is
 * ignored.
 */
package com.belrotro.fragment;

import com.belrotro.eventBean.EventRefreshMeBean;
import com.belrotro.inteface.IntCallback;

/**
 * 充值、购买或收藏成功（广播 data 为 0）后刷新个人信息
 */
class MeInfoCallback implements IntCallback {

    final MeFragment fragment;

    MeInfoCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountChanged(int count) {
        if (count == 0) {
            // The event is sent with ACTION_REFRESH and null as its data.
            fragment.onEvent(new EventRefreshMeBean(EventRefreshMeBean.ACTION_REFRESH, null));
        }
    }
}
