/*
 * Copies the watched button's checked state into PayVideoActivity.useBalance and sets
 * balanceCheckBox to the opposite state.
 */
package com.belrotro.activity;

import android.widget.CompoundButton;

class PayVideoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PayVideoActivity activity;

    PayVideoCheckedListener(PayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.useBalance = isChecked;
        // setChecked fires balanceCheckBox's own change listener whenever its state actually
        // changes.
        activity.balanceCheckBox.setChecked(!isChecked);
    }
}
