/*
 * Callback that CharAdapter3 calls with the tapped row's bean when that row's pay button is
 * clicked.
 */
package com.belrotro.adapter;

import com.belrotro.bean.CharBean;

public interface OnItemClickListener {

	public void onItemClick2(CharBean charBean);
}
