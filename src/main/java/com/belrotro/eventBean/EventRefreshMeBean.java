/*
 * Event whose action is ACTION_REFRESH or ACTION_COLLECT, with an untyped object payload that the
 * receiver must cast.
 */
package com.belrotro.eventBean;

public class EventRefreshMeBean {
    public static final int ACTION_REFRESH = 0;
    public static final int ACTION_COLLECT = 1;
    public int action;//0:刷新自己的界面,1:更新作品收藏数量
    public Object object;


    public EventRefreshMeBean(int action, Object object) {
        this.action = action;
        this.object = object;
    }
}
