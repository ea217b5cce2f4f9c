/*
 * Holds one shared Logger, a DefaultLogger created when the class loads.
 */
package com.ixtaro.photoview.log;

public final class LoggerHolder {
    private static Logger instance = new DefaultLogger();

    public static Logger getInstance() {
        return instance;
    }

}
