/*
 * Maps the selected radio button to PublishActivity.charge as a string: R.id.free gives "0",
 * R.id.charge gives "1", and any other id leaves charge as it was.
 */
package com.belrotro.activity;

import android.widget.RadioGroup;

import com.belrotro.rhinoceroscollege.R;

class PublishTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final PublishActivity activity;

    PublishTypeCheckedListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.free) {
            activity.charge = "0";
        }
        if (checkedId == R.id.charge) {
            activity.charge = "1";
        }
    }
}
