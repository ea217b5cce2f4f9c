/*
 * ViewHolder for BaseRecyclerAdapter that keeps its item view and caches child views found by id,
 * so convert can fetch them on each bind without repeated searches.
 */
package com.belrotro.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder{

    final BaseRecyclerAdapter adapter ;
    private View itemView ;
    private android.support.v4.util.ArrayMap<Integer,View> views ;

    public RecyclerViewHolder(BaseRecyclerAdapter adapter, View itemView) {
        super( itemView );
        this.adapter = adapter;
        this.itemView = itemView;
        views = new android.support.v4.util.ArrayMap<>();
    }

    public <V extends View> V findView( int id ){
        View view = views.get(id );
        if( view == null ){
            view = this.itemView.findViewById( id );
            views.put( id , view );
        }
        return (V) view ;
    }

    /**
     * BaseRecyclerAdapter puts the item position in this view's tag on each bind.
     */
    public View getItemView(){
        return this.itemView ;
    }
}
