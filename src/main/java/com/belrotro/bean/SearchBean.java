package com.belrotro.bean;

/**
 * One search word of the search history.
 */
public class SearchBean {

    private String content;

    public SearchBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
