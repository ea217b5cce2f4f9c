package com.belrotro.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.belrotro.R;

/**
 * Describe: Picture options
 */

public class ImageOptions {

    // Common option with the default stub image and a fade-in displayer
    public static DisplayImageOptions defaultOptions() {
        // The fade lasts 1000 ms for images from the network and disk but not for those from
        // memory. Apart from the fade, the drawable and the settings match buildOptions.
        return new DisplayImageOptions.Builder()
                .a(R.drawable.common_background_stuff)
                .b(R.drawable.common_background_stuff)
                .c(R.drawable.common_background_stuff)
                .b(true)
                .c(true)
                .d(true)
                .a(Bitmap.Config.RGB_565)
                .a(true)
                // 图片加载时的淡入显示
                .a(new FadeInBitmapDisplayer(1000, true, true, false))
                .a();
    }
    /**
     * errorTitle is passed to both b and c, and stubTitle only to a.
     */
    public static DisplayImageOptions buildOptions(int stubTitle, int errorTitle) {
        return new DisplayImageOptions.Builder()
                .a(stubTitle)
                .b(errorTitle)
                .c(errorTitle)
                .b(true)
                .c(true)
                .d(true)
                // 设置该属性为RGB_565在显示时稍微降低图片质量，但是却能少占用很多内存
                .a(Bitmap.Config.RGB_565)
                .a(true)
                .a();
    }


    public static DisplayImageOptions avatarOptions() {
        // Same chain as buildOptions, with the default avatar drawable in all three places.
        return new DisplayImageOptions.Builder()
                .a(R.drawable.common_background_avatar_default)
                .b(R.drawable.common_background_avatar_default)
                .c(R.drawable.common_background_avatar_default)
                .b(true)
                .c(true)
                .d(true)
                .a(Bitmap.Config.RGB_565)
                .a(true)
                .a();
    }
}
