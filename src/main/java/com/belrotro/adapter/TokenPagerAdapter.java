/*
 * Supplies a fixed list of fragments to a pager, giving each fragment from getItem the same token
 * and entry id as string arguments under "token" and "id". It extends FragmentStatePagerAdapter,
 * which saves state for pages that leave view and destroys them.
 */
package com.belrotro.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TokenPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	private String token, entryId;
	private List<Fragment> fragments;

	public TokenPagerAdapter(FragmentManager fm, List<Fragment> fragments,
			String token, String entryId) {
		super(fm);
		this.fragments = fragments;
		this.token = token;
		this.entryId = entryId;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {

		Fragment fragment = fragments.get(pos);
		Bundle bundle = new Bundle();
		bundle.putString("token", token);
		bundle.putString("id", entryId);

		fragment.setArguments(bundle);

		return fragment;
	}

}
