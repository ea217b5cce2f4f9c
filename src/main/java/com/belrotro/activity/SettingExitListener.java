/*
 * Whatever result the dialog reports, sets result code 911 on SettingActivity and finishes it, so
 * the starting screen receives 911.
 */
package com.belrotro.activity;

import com.belrotro.dialog.DownloadListener;

class SettingExitListener implements DownloadListener {

    final SettingActivity activity;

    SettingExitListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.setResult(911);
        activity.finish();
    }
}
