/*
 * ListView adapter base that inflates one layout per row, caches a ListViewHolder on each row view
 * and calls convert with the row's item. It holds the list passed in, not a copy. So addItem and
 * addItems change the caller's list and need it to be mutable, while setData swaps in a new list.
 */
package com.belrotro.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> data ;
    private int layoutId ;
    private Context context ;

    public BaseListAdapter( Context c , List<T> data , int layoutId ){
        this.context = c ;
        this.data = data ;
        this.layoutId = layoutId;
    }
    public abstract void convert(ListViewHolder holder, T data );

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
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        final ListViewHolder holder ;
        // A recycled view already carries its holder as a tag, so inflation and holder creation
        // happen only for new rows.
        if( convertView == null ){
            v = LayoutInflater.from( context ).inflate( layoutId , parent , false );
            holder = new ListViewHolder( this , v );
            v.setTag(holder);
        }
        else {
            v = convertView ;
            holder = (ListViewHolder) v.getTag();
        }
        convert( holder , data.get( position ) );
        return v ;
    }


    public Context getContext(){
        return this.context;
    }

    public List<T> getData(){
        return this.data;
    }


    public void addItem( T t ){
        // Null items and lists are ignored, with no refresh. For example, 3 rows plus addItems of
        // 2 gives getCount 5.
        if( t != null ){
            data.add(t);
            notifyDataSetChanged();
        }
    }
    public void setData( List<T> datas ){
        if( datas != null ){
            this.data = datas ;
            notifyDataSetChanged();
        }
    }
    public void addItems( List<T> datas ){
        if( datas != null ){
            data.addAll(datas);
            notifyDataSetChanged();
        }
    }
}
