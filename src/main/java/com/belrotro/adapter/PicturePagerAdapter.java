/*
 * Pages through a list of fragments supplied by the caller, one per image. When the pager asks for
 * a page, the adapter hands that fragment its image URL under the "url" argument key. fragments
 * and imgBeans are matched by index, so imgBeans needs at least as many entries as fragments, or
 * getItem throws.
 */
package com.belrotro.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrotro.bean.CharBean.ImgBean;

import java.util.ArrayList;
import java.util.List;

public class PicturePagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;

	private ArrayList<ImgBean> imgBeans;

	public PicturePagerAdapter(FragmentManager fm, List<Fragment> fragments,
			ArrayList<ImgBean> imgBeans) {
		super(fm);
		this.fragments = fragments;
		this.imgBeans = imgBeans;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);

		// 将图片url传递到Fragment中
		String url = imgBeans.get(position).getPic_url();
		Bundle args = new Bundle();
		args.putString("url", url);
		// A new Bundle is built on every call from imgBeans at the same index.
		fragment.setArguments(args);
		return fragment;
	}

}
