package com.belrotro.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PhotoLoadListener extends SimpleImageLoadingListener {

	final PhotoFragment host;
	
	PhotoLoadListener(PhotoFragment host) {
		this.host = host;
	}
	

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Re-measure the zoomable view now that the bitmap is in place
		host.photoAttacher.update();
	}

}
