/*
 * Shows one zoomable image. The "url" argument is appended to the site root and loaded into the
 * ImageView through ImageLoader, and a PhotoViewAttacher wraps that view for zooming.
 * PhotoLoadListener updates the attacher when the bitmap arrives, and PhotoTapListener closes the
 * activity on a tap.
 */
package com.belrotro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtaro.photoview.PhotoViewAttacher;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.utils.ImageOptions;

public class PhotoFragment extends BaseFragment {

	@ViewInject(R.id.pv_detail_iv)
	private ImageView imageView;
	
	/**
	 * Package-private so the load and tap listeners can reach it. It is created in initView, so
	 * initViews must run after initView.
	 */
	PhotoViewAttacher photoAttacher;
	
	private String imageUrl;
	
	@Override
	protected void initArguments(Bundle bundle) {
		imageUrl = bundle.getString("url");
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		
		View view =  inflater.inflate(R.layout.item_singlephoto, container, false);
        ViewUtils.inject(this, view);
        photoAttacher = new PhotoViewAttacher(imageView);
		return view;
	}

	@Override
	protected void initViews() {
		photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void requestData() {
	    // imageUrl is treated as a path under the site root. Completion is routed to
	    // PhotoLoadListener so the attacher re-measures.
	    ImageLoader.getInstance().displayImage("http://www.course-site.example" + imageUrl, imageView, ImageOptions.defaultOptions(), new PhotoLoadListener(this));
	}

}
