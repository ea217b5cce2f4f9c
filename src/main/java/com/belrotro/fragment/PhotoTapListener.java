/*
 * Closes the activity hosting the PhotoFragment whenever its image is tapped, ignoring the tap
 * coordinates.
 */
package com.belrotro.fragment;

import android.view.View;

import com.ixtaro.photoview.OnPhotoTapListener;

class PhotoTapListener implements OnPhotoTapListener {

	final PhotoFragment host;
	
	PhotoTapListener(PhotoFragment host) {
		this.host = host;
	}
	
	@Override
	public void onPhotoTap(View view, float x, float y) {
		host.getActivity().finish();
	}

}
