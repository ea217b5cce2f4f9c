/*
 * Handles a click in the popup's parent category list. It marks that row selected, records the
 * parent's name in selectedType, and shows its children in the child list, scrolled back to the
 * top.
 */
package com.belrotro.popup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.belrotro.R;

class FilterItemClickListener implements OnItemClickListener{
    final DemandFilterPopup outer;
    FilterItemClickListener(DemandFilterPopup outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        outer.parentAdapter.setSelectedPosition(position);
        TextView itemText = (TextView) view.findViewById(R.id.tag_view);
        itemText.setSelected(true);
        // position indexes the static tagData, which matches the parent adapter's copy.
        outer.selectedType = DemandFilterPopup.tagData.getData().get(position).getName();
        outer.childAdapter.setData(DemandFilterPopup.tagData.getData().get(position).getType());
        outer.childList.smoothScrollToPosition(0);
    }
}
