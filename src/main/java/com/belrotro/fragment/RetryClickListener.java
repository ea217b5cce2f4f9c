package com.belrotro.fragment;

/**
 * Restarts the whole discovery load from the banner request when retry is clicked.
 */
class RetryClickListener implements com.belrotro.widget.RetryListener
{
	final FindFragment fragment;

	RetryClickListener(FindFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void clickRetry()
	{
		fragment.requestData();
	}
}
