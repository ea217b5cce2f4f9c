/*
 * Advances LaunchActivity's currentPage once a second and, when it reaches 3, opens MainActivity
 * and finishes the launch screen.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Handler;

import com.belrotro.rhinoceroscollege.MainActivity;

class LaunchCountdownTask implements Runnable {

    final LaunchActivity activity;
    private final Handler handler;

    LaunchCountdownTask(LaunchActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.currentPage++;
        if (activity.currentPage == 3) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Reposts itself on the same handler one second later; with currentPage starting at 0,
            // the third run opens MainActivity.
            handler.postDelayed(this, 1000);
        }
    }
}
