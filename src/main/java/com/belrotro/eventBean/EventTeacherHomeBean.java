/*
 * Field-less event; its arrival alone asks for the refresh.
 */
package com.belrotro.eventBean;

//刷新老师主页
public class EventTeacherHomeBean {
   public EventTeacherHomeBean() {
   }
}
