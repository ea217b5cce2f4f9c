/*
 * Shows a looping ad carousel: a ViewPager with a MyRadioGroup indicator, both injected from
 * view_ad_viewpager. setAds pads the ad list, builds one page view per entry, hands both to a
 * FindAdAdapter and binds the indicator to the pager.
 */
package com.belrotro.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.adapter.FindAdAdapter;
import com.belrotro.bean.FindAdBean;

import java.util.ArrayList;
import java.util.List;

public class AdViewPager extends RelativeLayout {
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.radioGroup)
    private MyRadioGroup radioGroup;
    private int pageCount;
    private List<View> pageViews;
    FindAdAdapter adapter;
    /**
     * Created while fields initialize, before the constructor body runs, so it already exists when
     * bindListeners passes it to radioGroup.
     */
    private PageClickListener pageClickListener = new PageClickHandler(this);

    public AdViewPager(Context context) {
        this(context, null);
    }

    public AdViewPager(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run before bindListeners, because radioGroup is null until it is injected.
        initView();
        bindListeners();
    }

    private void bindListeners() {
        radioGroup.setOnPageClickListener(pageClickListener);
    }

    public void initView() {
        View view = View.inflate(getContext(), R.layout.view_ad_viewpager, this);
        ViewUtils.inject(this, view);
    }

    public void setAds(List<FindAdBean> ads) {
        // 首尾各补一页，用于循环滚动
        ads.add(0, ads.get(ads.size()-1));
        ads.add(ads.get(1));
        pageViews = new ArrayList<View>();
        for( int i = 0; i < ads.size(); i++){
            View v = View.inflate(getContext(), R.layout.item_find_ad, null);
            pageViews.add(v);
        }
        adapter = new FindAdAdapter(pageViews, ads);
        viewPager.setAdapter(adapter);
        // Includes the two padding pages, so it is 5 in the example above.
        pageCount = ads.size();
        radioGroup.bindViewPager(pageCount, viewPager, true);
    }

    public MyRadioGroup getRadioGroup(){
        return radioGroup;
    }
}
