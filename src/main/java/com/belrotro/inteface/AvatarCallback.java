package com.belrotro.inteface;

import android.graphics.Bitmap;

/**
 * Result of a profile or avatar upload, and the cropped photo.
 */
public interface AvatarCallback {
    void commitComplete();
    void commitError(String msg);
    void cutPhotoComplete(Bitmap bitmap);
}
