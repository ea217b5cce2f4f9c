/*
 * Counts RegisterActivity's countdown down once a second, disabling getCodeButton and showing the
 * remaining seconds until it reaches zero.
 */
package com.belrotro.activity;

class RegisterCountdownTask implements Runnable {

  final RegisterActivity activity;

  RegisterCountdownTask(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.countdown--;
    if (activity.countdown == 0) {
      // Resets to 60 so the next run starts a full minute; from 60, the first run shows 59 and the
      // sixtieth restores the label.
      activity.countdown = 60;
      activity.getCodeButton.setClickable(true);
      activity.getCodeButton.setEnabled(true);
      activity.getCodeButton.setText("获取验证码");
    } else {
      activity.getCodeButton.setClickable(false);
      activity.getCodeButton.setEnabled(false);
      activity.getCodeButton.setText(activity.countdown + "");
      activity.handler.postDelayed(this, 1000);
    }
  }
}
