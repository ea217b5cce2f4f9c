/*
 * Event whose only payload is the search text.
 */
package com.belrotro.eventBean;

//搜索结果详情页跳转到搜索结果页
public class EventSearchRe2SearchBean {
    public String content;

    public EventSearchRe2SearchBean(String content) {
        this.content = content;
    }
}
