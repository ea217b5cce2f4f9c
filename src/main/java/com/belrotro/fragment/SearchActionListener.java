/*
 * Handles action-bar clicks for the video list fragment. Only the search icon does anything: it
 * starts SearchActivity through the fragment. Clicks on any other action-bar view are ignored.
 */
package com.belrotro.fragment;

import android.content.Intent;

import com.belrotro.R;
import com.belrotro.activity.SearchActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.widget.ActionBarClickListener;

class SearchActionListener implements ActionBarClickListener{
    final VideoListFragment2 outer;
    SearchActionListener(VideoListFragment2 outer){
        this.outer  = outer;
    }
    @Override
    public void onActionClick(EventActionBarClickBean bean) {
        if (bean.v.getId() == R.id.imgview_actionbar_search) {
            outer.startActivity(new Intent(outer.getActivity(), SearchActivity.class));
        }
    }
}
