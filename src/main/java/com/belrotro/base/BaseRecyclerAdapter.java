/*
 * RecyclerView adapter base that inflates one layout per item, wraps it in a RecyclerViewHolder
 * and calls convert with the position and item. Each item view gets an ItemClickListener when it
 * is created. bindItem stores the current position in the view's tag, so a click reports that
 * position to the listener set with setOnItemClickListener.
 */
package com.belrotro.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> data ;

    private int layoutId ;

    /**
     * Package-private so ItemClickListener can read it; when it is null, clicks are ignored.
     */
    OnItemClickListener listener ;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data ;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerViewHolder) holder,position);
    }


    public void setOnItemClickListener( OnItemClickListener listener ){
        this.listener = listener ;
    }

    public void bindItem( RecyclerViewHolder holder, int position ){
        // Refreshed on every bind, so a recycled view reports its new position rather than the one
        // it was created for.
        holder.getItemView().setTag(position);
        convert(holder,position,data.get(position));
    }

    public abstract void convert( RecyclerViewHolder holder , int pos , T t );

    public RecyclerViewHolder createItemHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate( layoutId , parent , false  );
        v.setOnClickListener(new ItemClickListener(this));
        return new RecyclerViewHolder( this , v );
    }


    public List<T> getData(){
        return this.data ;
    }

}
