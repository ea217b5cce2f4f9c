/*
 * Handles the version check response. An empty msg field means an update is offered, so the dialog
 * shows the version and notes along with a download URL built by prefixing the server host to the
 * returned path.
 */
package com.belrotro.fragment;

import android.text.TextUtils;

import com.belrotro.dialog.UpdateDialog;
import com.belrotro.inteface.VersionCallback;
import com.belrotro.utils.JsonUtils;

class VersionCheckListener implements VersionCallback
{
	final FindFragment fragment;

	VersionCheckListener(FindFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void getVersionComplete(String data)
	{
		final String msg = JsonUtils.getJsonString(data, "msg");
		if (TextUtils.isEmpty(msg))
		{
			final String version = JsonUtils.getJsonString(data, "version");
			final String url = JsonUtils.getJsonString(data, "url");
			final String isForce = JsonUtils.getJsonString(data, "force");
			final String content = JsonUtils.getJsonString(data, "content");
			String mUrl = "http://www.app-server.example" + url;

			// The dialog is created once and kept on the fragment, and its listener finishes the
			// activity.
			if (fragment.updateDialog == null)
			{
				fragment.updateDialog = new UpdateDialog(fragment.getActivity());
				fragment.updateDialog.setListener(fragment.exitCallback);
			}
			fragment.updateDialog.show();
			fragment.updateDialog.setTexts("版本号： v" + version, content);
			fragment.updateDialog.setUrl(mUrl);

			// Force is set only for the exact string 1; a missing field fails this test without an
			// error.
			if ("1".equals(isForce))
			{
				fragment.updateDialog.setForce(true);
			}
		}
	}
}
