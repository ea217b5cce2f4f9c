/*
 * Flips payCheckBox between checked and unchecked on each click, so the clicked view acts as a
 * toggle for that box, whose own change listener fires on each flip.
 */
package com.belrotro.activity;

import android.view.View;

class PayVideoToggleClickListener implements View.OnClickListener {

    final PayVideoActivity activity;

    PayVideoToggleClickListener(PayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.payCheckBox.isChecked()) {
            activity.payCheckBox.setChecked(false);
        } else {
            activity.payCheckBox.setChecked(true);
        }
    }
}
