/*
 * Writes info and error messages to the Android log under one fixed tag.
 */
package com.belrotro.utils;

import android.util.Log;

public class LogUtils {
    public static void logInfo(String message) {
        Log.i("tag", message);
    }

    public static void logError(String message) {
        Log.e("tag", message);
    }
}
