package com.belrotro.eventBean;

/**
 * 发现--->教程列表滑动到指定的列表头
 */
public class EventTeachSwapBean {
}
