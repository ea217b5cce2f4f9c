/*
 * Event carrying a filter value, a type name and a tab index; the constructor overwrites
 * selector's empty default, so a null argument stays null.
 */
package com.belrotro.eventBean;

//点击消息通知详情之后从通知详情页跳转到需求详情页
public class EventDemandPop2DemandBean {
    public String selector="";//筛选值
    public String parentType;//需求一级类型名称
    public int tab;//需求一级类型适配

    public EventDemandPop2DemandBean(String selector, String parentType, int tab) {
        this.selector = selector;
        this.parentType = parentType;
        this.tab = tab;
    }
}
