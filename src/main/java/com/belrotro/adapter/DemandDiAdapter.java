/*
 * Lists episodes, numbering each row from its position and marking as selected the row whose title
 * equals the title passed at construction. getView is overridden and does all the binding itself,
 * reusing a ListViewHolder stored in the view's tag, so convert is left empty.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.DemandDiBean;

import java.util.List;

public class DemandDiAdapter extends BaseListAdapter<DemandDiBean> {

    private int layoutId2;
    private String selectedTitle;

    public DemandDiAdapter(Context context, List<DemandDiBean> data, int layoutId, String selectedTitle) {
        super(context, data, layoutId);
        layoutId2 = layoutId;
        this.selectedTitle = selectedTitle;
    }

    @Override
    public void convert(ListViewHolder holder, DemandDiBean bean) {

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ListViewHolder holder = null;
        // A new row is inflated from the saved layout id only when no recycled view is offered;
        // otherwise the holder stored in its tag is reused.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId2, parent, false);
            holder = new ListViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (ListViewHolder) view.getTag();
        }

        TextView di = holder.findView(R.id.item_txt);

        List<DemandDiBean> beans = getData();
        DemandDiBean bean = beans.get(position);

        String title = bean.getHead_title();
        // A null title never matches. The selected state is set on every pass because a recycled
        // view may carry the previous row's state.
        if (title != null) {
            if (title.equals(selectedTitle)) {
                di.setSelected(true);
            } else {
                di.setSelected(false);
            }
        } else {
            di.setSelected(false);
        }

        // Episodes 1 to 9 get two extra spaces after the label: position 0 shows episode 1 with
        // the padding, and position 9 shows episode 10 without it.
        if (position + 1 < 10) {
            String num = "第" + (position + 1) + "集：" + "  " + title;
            di.setText(num);
        } else {
            String num = "第" + (position + 1) + "集：" + title;
            di.setText(num);
        }

        return view;
    }

}
