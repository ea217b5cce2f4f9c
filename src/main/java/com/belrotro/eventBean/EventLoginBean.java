/*
 * Event that uses one of the ACTIVITY_ constants to tell which screen it concerns, with optional
 * user data.
 */
package com.belrotro.eventBean;

import com.belrotro.bean.UserBean;

public class EventLoginBean {
    public static final int ACTIVITY_LOGIN = 1;//登录
    public static final int ACTIVITY_REGISTER = 2;//注册
    public static final int ACTIVITY_SETTING = 3;//设置页
    public UserBean userBean;
    public int activityTag;

    /**
     * @param activityTag 类型
     */
    public EventLoginBean(int activityTag) {
        // Leaves userBean null, so receivers must check it before use.
        this.activityTag = activityTag;
    }

    /**
     * @param activityTag 类型
     * @param userBean 用户信息
     */
    public EventLoginBean(int activityTag, UserBean userBean) {
        this.activityTag = activityTag;
        this.userBean = userBean;
    }
}
