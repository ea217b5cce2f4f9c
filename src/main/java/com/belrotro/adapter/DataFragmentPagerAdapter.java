/*
 * Pages through a fixed list of fragments. Each fragment gets the same string under the "data"
 * argument key when the pager asks for it, and the page count is the size of the list.
 */
package com.belrotro.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 描述：带数据Fragment的pager的适配器
 */
public class DataFragmentPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private String data;

    public DataFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String obj) {
        super(fm);
        this.fragments = fragments;
        this.data = obj;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment from the list is returned instead of a new one, and its arguments are
        // replaced with a fresh bundle on every call.
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

}
