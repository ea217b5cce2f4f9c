/*
 * Mutable holder of six string fields, each read and written only through its own getter and
 * setter. Nothing is parsed, checked or defaulted, so a field that was never set returns null.
 */
package com.belrotro.bean;

public class IncomeBean {

    /**
     * Amounts are kept as text, so callers must parse them and handle null or malformed values
     * themselves.
     */
    private String out_money;
    private String rate_money;

    public String getRate_money() {
        return rate_money;
    }

    public void setRate_money(String rate_money) {
        this.rate_money = rate_money;
    }

    private String status2;
    private String reason;
    private String create_time;
    private String title;

    public String getCreate_time() {
        return create_time;
    }

    public String getOut_money() {
        return out_money;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus2() {
        return status2;
    }

    public String getTitle() {
        return title;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOut_money(String out_money) {
        this.out_money = out_money;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
