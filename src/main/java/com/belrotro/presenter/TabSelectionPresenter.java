/*
 * Marks which level tab is selected for an index. Index 3 selects the fourth tab, hides it and
 * shows the custom level edit box in its place; any other index shows the fourth tab and hides the
 * box.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotro.base.ActivityHelper;

public class TabSelectionPresenter extends ActivityHelper {

    public TabSelectionPresenter(Activity myContext) {
        super(myContext);
    }

    public void selectTab(TextView tab0, TextView tab1, TextView tab2, TextView tab3, TextView tab4, EditText customLevel, int index) {
        // Tab1
        tab0.setSelected(index == 0);

        // Tab2
        tab1.setSelected(1 == index);

        // Tab3
        tab2.setSelected(2 == index);

        // Tab4
        tab3.setSelected(3 == index);
        // INVISIBLE rather than GONE keeps each hidden view's space in the layout, so swapping the
        // tab and the edit box does not shift the other tabs.
        if (3 == index) {
            customLevel.setVisibility(View.VISIBLE);
            tab3.setVisibility(View.INVISIBLE);
        } else {
            customLevel.setVisibility(View.INVISIBLE);
            tab3.setVisibility(View.VISIBLE);
        }
    }
}
