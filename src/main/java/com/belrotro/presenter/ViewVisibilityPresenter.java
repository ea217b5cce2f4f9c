/*
 * Makes three given views visible in one call. Every argument must be non-null, since each one is
 * dereferenced.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.view.View;

import com.belrotro.base.ActivityHelper;

public class ViewVisibilityPresenter extends ActivityHelper {

	public ViewVisibilityPresenter(Activity activity) {
		super(activity);
	}
	
	public void showViews(View v1, View v2, View v3) {
		v1.setVisibility(View.VISIBLE);
		v2.setVisibility(View.VISIBLE);
		v3.setVisibility(View.VISIBLE);
	}
}
