/*
 * Reports the outcome of a share started from DemandActivity: success and cancel each show a fixed
 * toast, while an error is only logged.
 */
package com.belrotro.activity;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

import com.belrotro.utils.LogUtils;
import com.belrotro.utils.ShareCallback;
import com.belrotro.utils.ToastUtil;

class DemandShareListener implements ShareCallback {

    final DemandActivity activity;

    DemandShareListener(DemandActivity activity) {
        this.activity = activity;
    }

    @Override public void shareComplete(Platform platform, int action,
            HashMap<String, Object> res) {
        ToastUtil.show2(activity, "分享成功");
    }

    @Override public void shareCancel(Platform platform, int action) {
        ToastUtil.show2(activity, "取消分享");
    }

    @Override public void shareError(Platform platform, int action, Throwable t) {
        // Only the throwable's message is logged; platform, action code and stack trace are
        // dropped, and the user sees no toast.
        LogUtils.logInfo(t.getMessage());
    }
}
