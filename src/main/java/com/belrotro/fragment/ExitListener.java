/*
 * Finishes the fragment's host activity whenever the update dialog reports a result, ignoring the
 * boolean value.
 */
package com.belrotro.fragment;

import com.belrotro.dialog.DownloadListener;

class ExitListener implements DownloadListener
{
	final FindFragment fragment;

	ExitListener(FindFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean result)
	{
		fragment.getActivity().finish();
	}
}
