/*
 * Row holder for MultiTypeListAdapter that finds child views by id on first use and keeps them in
 * a map for later calls.
 */
package com.belrotro.base;

import android.view.View;

public class MultiTypeViewHolder {
    final MultiTypeListAdapter adapter;
    private View rootView ;
    private android.support.v4.util.ArrayMap<Integer,View> views ;

    public MultiTypeViewHolder(MultiTypeListAdapter adapter, View rootView) {
        this.adapter = adapter;
        this.rootView = rootView;
        this.views = new android.support.v4.util.ArrayMap<>();
    }

    public <V extends View> V findView( int vId ){
        View v  = views.get( vId );
        if( v == null ){
            v = rootView.findViewById( vId );
            views.put( vId , v );
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (V) v ;
    }
}
