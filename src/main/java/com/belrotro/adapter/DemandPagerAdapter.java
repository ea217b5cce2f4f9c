/*
 * Serves a fixed list of fragments as pager pages, titled from the parallel titles array. Each
 * getItem call gives the fragment at that position the same video bean and episode list as
 * serialized arguments under "data" and "dirData".
 */
package com.belrotro.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belrotro.bean.Demand2Bean;
import com.belrotro.bean.DemandDiBean;

import java.util.ArrayList;
import java.util.List;

public class DemandPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;
    private Demand2Bean demand;
    private ArrayList<DemandDiBean> dirData;

    public DemandPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, Demand2Bean demand,
                              ArrayList<DemandDiBean> dirData) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.demand = demand;
        this.dirData = dirData;
    }

    @Override
    public Fragment getItem(int pos) {

        // The stored fragment instance itself is returned, not a new one, and its arguments are
        // replaced on every call.
        Fragment fragment = fragments.get(pos);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", demand);
        bundle.putSerializable("dirData", dirData);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must have at least as many entries as the fragment list, since both are
        // indexed by the same position.
        return titles[position];
    }
}
