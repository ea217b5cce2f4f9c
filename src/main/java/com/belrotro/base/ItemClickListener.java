/*
 * Forwards an item view click to the adapter's listener with the position BaseRecyclerAdapter
 * stored in the view's tag, and does nothing when no listener is set.
 */
package com.belrotro.base;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
    final BaseRecyclerAdapter adapter;

    ItemClickListener(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if( adapter.listener != null ){
            adapter.listener.onItemClick(v,( Integer) v.getTag());
        }
    }
}
