/*
 * Groups string key constants in a nested interface, whose fields are implicitly public, static
 * and final.
 */
package com.belrotro.bean;

public class SPKeyBean {
    public interface Me {
        String MESSAGE = "msg";

        String RED_MSG = "read_msg";
        String RED_MSG_COUNT = "read_msg_count";
    }
}
