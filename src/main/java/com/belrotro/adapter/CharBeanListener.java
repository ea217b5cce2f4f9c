/*
 * Callback that CharAdapter2 fires when a post's buy button is tapped.
 */
package com.belrotro.adapter;

import com.belrotro.bean.CharBean;

public interface CharBeanListener {
	void onCharSelected(CharBean bean);
}
