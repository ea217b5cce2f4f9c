package com.belrotro.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** Reused by show2, so a new message replaces the one on screen instead of queueing. */
    private static Toast toast;

    /**
     * A new short toast for each call.
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * One shared short toast; its text is replaced by each call.
     */
    public static void show2(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
