/*
 * Row holder for BaseListAdapter that looks up child views by id once and caches them.
 */
package com.belrotro.base;

import android.view.View;

public class ListViewHolder {
    final BaseListAdapter adapter ;
    private View rootView ;
    private android.support.v4.util.ArrayMap<Integer , View > views ;

    public ListViewHolder(BaseListAdapter adapter, View rootView) {
        this.adapter = adapter;
        views = new android.support.v4.util.ArrayMap<>();
        this.rootView = rootView;
    }

    public <V extends View> V findView( int vId ){
        View v = views.get(vId);
        // A null result is stored too, and only null triggers a lookup, so a missing id is
        // searched again on every call.
        if( v == null ){
            v = rootView.findViewById( vId );
            views.put(vId, v);
        }
        return (V) v ;
    }
}
