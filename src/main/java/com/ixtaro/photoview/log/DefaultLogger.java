/*
 * Sends debug and info messages to android.util.Log, returning Log's own result.
 */
package com.ixtaro.photoview.log;

import android.util.Log;

public class DefaultLogger implements Logger {
    @Override
    public int debug(String tag, String info) {
        return Log.d(tag, info);
    }

    @Override
    public int info(String tag, String info) {
        return Log.i(tag, info);
    }
}
