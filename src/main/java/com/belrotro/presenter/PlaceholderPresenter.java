/*
 * Presenter with no behaviour of its own beyond the ActivityHelper it extends.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.base.ActivityHelper;

/**
 * 占位符
 *
 */

public class PlaceholderPresenter extends ActivityHelper {

	public PlaceholderPresenter(Activity activity) {
		super(activity);
	}
}
