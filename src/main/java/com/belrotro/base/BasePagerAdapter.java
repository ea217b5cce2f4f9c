/*
 * PagerAdapter base that shows premade views, one per data item, and binds the item to its view
 * each time the page is added.
 */
package com.belrotro.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private List<View> views ;
    private List<T> data ;

    public BasePagerAdapter( List<View> views , List<T > data ){
        this.views = views ;
        this.data = data;
    }

    public abstract void bindItem(View view , T t );

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView( views.get(position));
    }

    @Override
    public int getCount() {
        // The count comes from data, so views needs at least as many entries or instantiateItem
        // fails with IndexOutOfBoundsException.
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        bindItem( v , data.get(position));
        container.addView( v );
        return v ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, because instantiateItem returns it.
        return view == object ;
    }


    public List<T> getData(){
        return this.data ;
    }
}
