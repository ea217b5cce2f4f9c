/*
 * ListView adapter base for rows with several layouts. Subclasses map each position to a type with
 * getItemType; the type picks the layout from layoutIds and is passed to convert with the item.
 * Unlike BaseListAdapter, it copies the given items into its own list, so later changes must go
 * through addItems and setData.
 */
package com.belrotro.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiTypeListAdapter<T> extends BaseAdapter {

    private int[] layoutIds ;
    private Context context ;
    private List<T> data ;

    public MultiTypeListAdapter( Context context , List<T> data , int...layoutIds ){
        this.context = context ;
        // A null data argument throws NullPointerException here.
        this.data = new ArrayList<>();
        this.data.addAll( data );
        this.layoutIds = layoutIds ;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return a value from 0 to layoutIds.length - 1, since it indexes layoutIds and
        // ListView requires types below getViewTypeCount. For example, with two layouts, type 1
        // inflates the second.
        return getItemType( position );
    }

    /** ************************************* 以下是需要自己implement 的 */
    public abstract int getItemType( int position );

    public abstract void convert(MultiTypeViewHolder multiTypeViewHolder , int viewType , T bean );

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int vType = getItemViewType(position);
        View view ;
        MultiTypeViewHolder multiTypeViewHolder ;
        // ListView hands back only a recycled view of the same type, so its holder matches the
        // layout for vType.
        if( convertView == null ){
            view = LayoutInflater.from( context ).inflate( layoutIds[vType] , parent , false );
            multiTypeViewHolder = new MultiTypeViewHolder( this , view );
            view.setTag(multiTypeViewHolder);
        }
        else{
            view = convertView ;
            multiTypeViewHolder = (MultiTypeViewHolder) view.getTag();
        }
        convert( multiTypeViewHolder , vType , data.get( position ) );
        return view ;
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.length;
    }

    public List<T> getData(){
        return this.data ;
    }

    public Context getContext() {
        return context;
    }

    public void addItems(List<T> datas){
        if( datas != null ){
            data.addAll( datas );
            notifyDataSetChanged();
        }
    }

    public void setData( List<T> datas ){
        if( datas != null ){
            // Clears and refills the adapter's own list, so the caller's list is never held.
            data.clear();
            data.addAll( datas );
            notifyDataSetChanged();
        }
    }
}
