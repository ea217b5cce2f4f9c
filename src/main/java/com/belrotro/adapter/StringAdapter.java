/*
 * Shows each string of the list as the text of one row through BaseListAdapter's convert hook; the
 * row layout must contain the person_whyselect text view.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;

import java.util.List;

public class StringAdapter extends BaseListAdapter<String> {

    public StringAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ListViewHolder holder, String entity) {
        TextView selText = holder.findView(R.id.person_whyselect);
        selText.setText(entity);
    }
}
