/*
 * Logging contract with debug and info levels, each taking a tag and a message.
 */
package com.ixtaro.photoview.log;

public interface Logger {

    int debug(String tag, String info);

    int info(String tag, String info);

}
