package com.belrotro.inteface;

import com.belrotro.bean.TeacherInfoBean;
import com.belrotro.bean.UserInfoBean;

/**
 * The teacher center: teacher info and user info.
 */
public interface TeacherInfoCallback {
    void showTeacherInfo(TeacherInfoBean info);
    void showUserInfo(UserInfoBean info);
    void onError(String msg);
}
