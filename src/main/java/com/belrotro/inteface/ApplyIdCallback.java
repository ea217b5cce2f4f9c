package com.belrotro.inteface;

import android.graphics.Bitmap;

import com.belrotro.base.RequestCallback;

/**
 * Result of the ID step of the teacher application, and the cropped photo.
 */
public interface ApplyIdCallback extends RequestCallback<String> {
    void cutPhotoComplete(Bitmap bitmap);
}
