/*
 * Reuses the ApplyIdPresenter image flow and sends the crop to another callback.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.belrotro.inteface.ApplyInfoCallback;

/**
 * 与ApplyIdPresenter相同，只是裁剪结果交给ApplyInfoCallback
 */
public class ApplyInfoPresenter extends ApplyIdPresenter {

    ApplyInfoCallback infoCallback;

    public ApplyInfoPresenter(Activity activity, ApplyInfoCallback callback) {
        // The parent's callback stays null and is never read, because cutPhotoComplete is
        // overridden.
        super(activity, null);
        this.infoCallback = callback;
    }

    @Override
    void cutPhotoComplete(Bitmap bitmap) {
        infoCallback.cutPhotoComplete(bitmap);
    }
}
