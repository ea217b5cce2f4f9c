/*
 * Uses FragmentPagerAdapter, so fragments stay in memory once created. The page count comes from
 * the fragment list, and titles are read by the same index, so titles needs at least as many
 * entries.
 */
package com.belrotro.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belrotro.bean.Live2VideoBean;

import java.util.List;

/**
 * 描述：带标题的Fragment适配器，每个Fragment都以"data"传入直播视频数据。
 */
public class Live2VideoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private Live2VideoBean video;

    public Live2VideoPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, Live2VideoBean video) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.video = video;
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the listed fragment itself, with a new bundle replacing its arguments on every
        // call.
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        args.putSerializable("data", video);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be a valid index in titles, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
