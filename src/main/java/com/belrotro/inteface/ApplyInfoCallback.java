package com.belrotro.inteface;

import android.graphics.Bitmap;

import com.belrotro.base.RequestCallback;

/**
 * Result of the info step of the teacher application, and the cropped photo.
 */
public interface ApplyInfoCallback extends RequestCallback<String> {
    void cutPhotoComplete(Bitmap bitmap);
}
