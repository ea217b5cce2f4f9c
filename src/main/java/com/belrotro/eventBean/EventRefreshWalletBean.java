/*
 * Field-less event; posting an instance is the whole signal.
 */
package com.belrotro.eventBean;

/**
 * 刷新钱包首页
 */
public class EventRefreshWalletBean {

    public EventRefreshWalletBean() {
    }
}
