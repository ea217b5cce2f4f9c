/*
 * Handles the reply to the POST made by TeacherApplyPresenter and reports it to that presenter's
 * view. A network failure and every server reply both produce a toast. The view gets requestError
 * on failure, and requestComplete with the raw body for any reply, accepted or not.
 */
package com.belrotro.presenter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;

class SubmitCallback extends RequestCallBack<String> {
    final TeacherApplyPresenter presenter;

    SubmitCallback(TeacherApplyPresenter teacherapplypresenter) {
        presenter = teacherapplypresenter;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        ToastUtil.show(presenter.getActivity(), (new StringBuilder(String.valueOf(s))).append("  code:").append(httpexception.getExceptionCode()).toString());
        presenter.view.requestError(s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        // Only the toast text depends on msg: the fixed success text shows a fixed confirmation,
        // and any other msg is shown as the toast itself.
        if ("\u66F4\u65B0\u6210\u529F".equals(JsonUtils.getJsonString(responseinfo.result, "msg"))) {
            ToastUtil.show(presenter.getActivity(), "\u63D0\u4EA4\u7533\u8BF7\u6210\u529F");
        } else {
            ToastUtil.show(presenter.getActivity(), JsonUtils.getJsonString(responseinfo.result, "msg"));
        }
        // Runs on both branches, so the view has to read the body itself to tell acceptance from
        // rejection.
        presenter.view.requestComplete(responseinfo.result);
    }
}
