/*
 * A thin singleton over one private SharedPreferences file. Every call reopens the file by name
 * from the given Context, and every write commits synchronously.
 */
package com.belrotro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file: the saved user, settings and message marks.
 * A missing string reads null and a missing int reads -1.
 */
public class SharedPrefsHelper {

    private static final String PREFS_NAME = "app_config";

    /**
     * Holds no state; the Context is passed in with each call.
     */
    private static SharedPrefsHelper instance;

    private SharedPrefsHelper() {
    }

    public static synchronized SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public int getInt(Context context, String key) {
        // The -1 default cannot be told apart from a stored -1.
        return prefs(context).getInt(key, -1);
    }

    public void put(Context context, String key, String value) {
        // commit blocks until the value is on disk. Putting a null value removes the key.
        prefs(context).edit().putString(key, value).commit();
    }

    public void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
