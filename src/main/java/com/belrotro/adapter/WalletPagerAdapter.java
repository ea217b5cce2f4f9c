/*
 * Serves a fixed fragment list to a pager and gives every fragment the same wallet list as a
 * serialized "data" argument. The constructor copies the given list into its own ArrayList, so
 * later additions or removals in the caller's list do not reach the fragments.
 */
package com.belrotro.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belrotro.bean.WalletBean;

import java.util.ArrayList;
import java.util.List;

public class WalletPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private List<Fragment> fragments;
	private ArrayList<WalletBean> items = new ArrayList<>();

	public WalletPagerAdapter(FragmentManager fm, List<Fragment> fragments,
			List<WalletBean> data) {
		super(fm);
		this.fragments = fragments;
		items.addAll(data);
	}

	@Override
	public Fragment getItem(int pos) {
		Fragment fragment = fragments.get(pos);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", items);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
