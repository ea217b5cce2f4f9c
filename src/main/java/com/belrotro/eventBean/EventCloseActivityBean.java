package com.belrotro.eventBean;

//关闭界面
public class EventCloseActivityBean {
}
