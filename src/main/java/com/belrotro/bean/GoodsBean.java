/*
 * Holds four read-only String fields for one goods item. price is text and must be parsed before
 * any arithmetic.
 */
package com.belrotro.bean;

/**
 * One goods item shown in a live room.
 */
public class GoodsBean {

    private String id;
    private String title;
    private String price;
    private String goods_img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_img() {
        return goods_img;
    }
}
