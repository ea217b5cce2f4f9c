/*
 * Page count comes from titles, not from the fragment list, so fragments needs at least
 * titles.length entries or getItem throws IndexOutOfBoundsException.
 */
package com.belrotro.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 描述：带标题，带数据的Fragment适配器类。
 */
public class TitledDataPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;
    private String data;

    public TitledDataPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, String data) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.data = data;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the listed fragment itself, with a new bundle replacing its arguments on every
        // call.
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
