/*
 * Animates LiveActivity's landscape controls and exit-fullscreen button in or out together on
 * handler messages. Only the controls' current visibility decides whether a message acts, so
 * repeated show or hide messages start no new animations.
 */
package com.belrotro.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

// what == 1 shows the player controls, what == 2 hides them
class LiveAnimHandler extends Handler {

    final LiveActivity activity;

    LiveAnimHandler(LiveActivity activity) {
        this.activity = activity;
    }

    /**
     * Message codes other than 1 and 2 are ignored.
     */
    @Override public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (activity.landscapeControls.getVisibility() == View.GONE) {
                activity.landscapeControls.startAnimation(
                        AnimationUtils.loadAnimation(activity, 2130968593));
                activity.landscapeControls.setVisibility(View.VISIBLE);

                activity.exitFullScreenButton.startAnimation(
                        AnimationUtils.loadAnimation(activity, 2130968591));
                activity.exitFullScreenButton.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 2) {
            if (activity.landscapeControls.getVisibility() == View.VISIBLE) {
                activity.landscapeControls.startAnimation(
                        AnimationUtils.loadAnimation(activity, 2130968596));
                activity.landscapeControls.setVisibility(View.GONE);

                activity.exitFullScreenButton.startAnimation(
                        AnimationUtils.loadAnimation(activity, 2130968594));
                // Both views end up GONE after hiding, so neither keeps its layout space, and the
                // show branch runs again only from that state.
                activity.exitFullScreenButton.setVisibility(View.GONE);
            }
        }
    }
}
