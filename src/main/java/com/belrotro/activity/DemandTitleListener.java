/*
 * Copies the duration and info strings reported through ProgressListener straight into the
 * DemandActivity's two text views, with no formatting.
 */
package com.belrotro.activity;

import com.belrotro.presenter.ProgressListener;

class DemandTitleListener implements ProgressListener {

  final DemandActivity activity;

  DemandTitleListener(DemandActivity activity) {
    this.activity = activity;
  }

  @Override public void onProgressChanged(String duration, String info) {
    activity.durationText.setText(duration);
    activity.infoText.setText(info);
  }
}
