/*
 * Saves the switch state under the "wifi_play" preference through prefUtils on each change, as "t"
 * when checked and "f" when unchecked.
 */
package com.belrotro.activity;

import android.widget.CompoundButton;

class SettingWifiCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    SettingWifiCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.prefUtils.put(activity, "wifi_play", "t");
        } else {
            activity.prefUtils.put(activity, "wifi_play", "f");
        }
    }
}
