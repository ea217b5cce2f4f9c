/*
 * Event carrying the text to search for again.
 */
package com.belrotro.eventBean;

//再次搜索
public class EventSearchAgainBean {
    public String searchContent;

    public EventSearchAgainBean(String searchContent) {
        this.searchContent = searchContent;
    }
}
