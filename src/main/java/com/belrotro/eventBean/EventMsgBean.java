/*
 * Event pairing a notification count with a message list; the count is passed separately and need
 * not equal the list size.
 */
package com.belrotro.eventBean;

import com.belrotro.bean.MessageBean;

import java.util.ArrayList;

/**
 * 消息
 */
public class EventMsgBean {
    public int msgCount;//通知信息数量
    public ArrayList<MessageBean> msgs;//通知
    public EventMsgBean(int msgCount,ArrayList<MessageBean> msgs) {
        this.msgCount = msgCount;
        this.msgs = msgs;
    }

}
