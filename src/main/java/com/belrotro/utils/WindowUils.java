/*
 * Stateless screen helpers: dp to pixel conversion, screen width or height, status bar height and
 * hiding the soft keyboard. Each reads from the given Context's resources or system services.
 */
package com.belrotro.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class WindowUils {

    /**
     * dp to whole pixels, rounded to the nearest.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 1.5 gives 15.0 +
        // 0.5, which is 15, and 3 dp gives 4.5 + 0.5, which is 5. Negative inputs round toward
        // zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕尺寸：1 宽度，2 高度（像素）；其他值返回 0
     */
    public static int getScreenSize(int which, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (which == 1) {
            // These are the values for the current orientation, so width and height swap on
            // rotation.
            return dm.widthPixels;
        } else if (which == 2) {
            return dm.heightPixels;
        }
        return 0;
    }

    /**
     * 状态栏高度（像素），取自系统的 status_bar_height 尺寸；没有时为 0
     */
    public static int getStatusHeight(Context context) {
        // Looked up by name in the android package; when the name is not found the lookup returns
        // 0, which the check below catches.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return 0;
    }

    /**
     * 关闭软键盘：收起 activity 当前焦点所在窗口的输入法
     */
    public static void closeInputMethod(Context context, Activity activity) {
        // With no focused view there is no window token, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
