/*
 * The retry button on the list's error view calls the fragment's requestData, which reloads page
 * 1.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class RetryListener3 implements  RetryListener{
    final VideoListFragment2 outer ;
    RetryListener3(VideoListFragment2 outer){
        this.outer = outer;
    }

    @Override
    public void clickRetry() {
        outer.requestData();
    }
}
