package com.ixtaro.photoview;

import android.view.View;

/**
 * Told of a single tap on the displayed photo; x and y are the tap's place within the photo, from
 * 0 to 1 across its width and height.
 */
public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);

}
