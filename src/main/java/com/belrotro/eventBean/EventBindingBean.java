/*
 * Event for the bank card binding flow: page is PAGE_INPUT, PAGE_VERIFY or PAGE_FINISH, action is
 * ACTION_NEXT or ACTION_LAST, and cardBean holds the card data.
 */
package com.belrotro.eventBean;

import com.belrotro.bean.BankCardBean;

/**
 * 绑定信息
 */
public class EventBindingBean {
    public static final int PAGE_INPUT = 1;//填写
    public static final int PAGE_VERIFY = 2;//验证
    public static final int PAGE_FINISH = 3;//绑定完成
    public static final String ACTION_NEXT = "next";//下一步
    public static final String ACTION_LAST = "last";//上一步

    public int page;
    public String action;
    public BankCardBean cardBean;

    public EventBindingBean(int page,String action, BankCardBean cardBean) {
        this.page = page;
        this.action = action;
        this.cardBean = cardBean;
    }
}
