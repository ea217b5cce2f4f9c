/*
 * Reacts to a login broadcast by reloading the user and token from the application into the
 * fragment. It marks needReload so the next showChars refreshes only the articles, then requests
 * the article page and the messages.
 */
package com.belrotro.fragment;

import com.belrotro.broadcast.LoginListener;

class LoginChangeListener implements LoginListener
{
	final FindFragment fragment;

	LoginChangeListener(FindFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLogin()
	{
		fragment.needReload = true;
		fragment.user = fragment.app.getUserBean();
		fragment.userInfo = fragment.app.getInfoBean();
		if (fragment.userInfo != null)
		{
			fragment.userId = fragment.userInfo.getId();
		}
		if (fragment.user != null)
		{
			fragment.accessToken = fragment.user.getAccess_token();
		} else
		{
			// A missing user puts an empty token in the URL rather than the text null.
			fragment.accessToken = "";
		}
		// 分页加载文章
		final String articleUrl = String
				.format("http://www.app-server.example/app/app_api/gettopic?access_token=%s&size=%d",
						fragment.accessToken, fragment.pageSize);
		fragment.httpRequester.loadTeachersPage(articleUrl);
		fragment.requestMessages();
	}
}
