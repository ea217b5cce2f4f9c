/*
 * Decides from the teacher's weekly price whether LiveActivity may play at once or must first
 * check payment.
 */
package com.belrotro.activity;

import com.belrotro.bean.TeacherHomeBean;
import com.belrotro.inteface.TeacherHomeListView;
import com.belrotro.utils.ToastUtil;

class LiveTeacherCallback implements TeacherHomeListView {

    final LiveActivity activity;

    LiveTeacherCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestComplete(Object result) {
        applyPrice((TeacherHomeBean) result);
    }

    public void applyPrice(TeacherHomeBean teacherHome) {
        // The price string is parsed as a double; zero means free, setting canPlay before
        // startPlayback, while any other value goes to checkPayment. A non-numeric price throws
        // NumberFormatException.
        activity.spareValue = Double.parseDouble(teacherHome.getPrice_week());
        if (activity.spareValue == 0) {
            activity.hintText.setText("免费");
            activity.canPlay = true;
            activity.startPlayback();
        } else {
            activity.hintText.setText("收费");
            activity.checkPayment();
        }
    }

    @Override
    public void requestError(String string) {
        ToastUtil.show2(activity, "糟糕..网络不给力啊");
    }
}
