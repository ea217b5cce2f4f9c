/*
 * Builds Universal Image Loader display options for pictures. Every builder here caches in memory
 * and on disk, follows EXIF orientation, decodes as RGB_565 and resets the view before loading, so
 * a reused view drops its old image. They differ in placeholder drawables and in the fade-in that
 * only defaultOptions sets.
 */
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
        // The fade lasts 1000 ms and runs for images from the network or disk cache, but not from
        // the memory cache.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_background_stuff)
                .showImageForEmptyUri(R.drawable.common_background_stuff)
                .showImageOnFail(R.drawable.common_background_stuff)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                // 图片加载时的淡入显示
                .displayer(new FadeInBitmapDisplayer(1000, true, true, false))
                .build();
    }
    /**
     * errorTitle is shown for an empty uri and on failure, and stubTitle only while loading.
     */
    public static DisplayImageOptions buildOptions(int stubTitle, int errorTitle) {
        // Takes drawable resource ids and sets no displayer, so the library's default is used and
        // images appear without a fade.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(stubTitle)
                .showImageForEmptyUri(errorTitle)
                .showImageOnFail(errorTitle)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                // 设置该属性为RGB_565在显示时稍微降低图片质量，但是却能少占用很多内存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
    }


    public static DisplayImageOptions avatarOptions() {
        // Same settings as buildOptions, with the default avatar drawable in all three placeholder
        // slots.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_background_avatar_default)
                .showImageForEmptyUri(R.drawable.common_background_avatar_default)
                .showImageOnFail(R.drawable.common_background_avatar_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
    }
}
