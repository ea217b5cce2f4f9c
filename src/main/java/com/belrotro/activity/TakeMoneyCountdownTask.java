/*
 * Counts TakeMoneyActivity's countdown down once a second, disabling sendCodeButton and showing
 * the remaining seconds until it reaches zero.
 */
package com.belrotro.activity;

class TakeMoneyCountdownTask implements Runnable {

  final TakeMoneyActivity activity;

  TakeMoneyCountdownTask(TakeMoneyActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.countdown--;
    if (activity.countdown == 0) {
      // Resets to 60 and re-enables the button; from 60, the first run shows 59 and the sixtieth
      // restores the label.
      activity.countdown = 60;
      activity.sendCodeButton.setClickable(true);
      activity.sendCodeButton.setEnabled(true);
      activity.sendCodeButton.setText("获取验证码");
    } else {
      activity.sendCodeButton.setClickable(false);
      activity.sendCodeButton.setEnabled(false);
      activity.sendCodeButton.setText(activity.countdown + "");
      activity.handler.postDelayed(this, 1000);
    }
  }
}
