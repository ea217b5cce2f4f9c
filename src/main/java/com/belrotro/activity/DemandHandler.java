/*
 * Animates the DemandActivity's landscape controls, fullscreen bar and lock button in or out as
 * one group in response to handler messages. Only the visibility of landscapeControls decides
 * whether a message acts, so a repeated show or hide message starts no new animations and changes
 * no views.
 */
package com.belrotro.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

// what == 1 shows the player controls, what == 2 hides them
class DemandHandler extends Handler {

    final DemandActivity activity;

    DemandHandler(DemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than 1 and 2 fall through both branches and are ignored.
        if (msg.what == 1) {
            if (activity.landscapeControls.getVisibility() == View.GONE) {
                activity.landscapeControls.startAnimation(AnimationUtils.loadAnimation(activity, 2130968593));
                activity.landscapeControls.setVisibility(View.VISIBLE);

                activity.fullscreenBar.startAnimation(AnimationUtils.loadAnimation(activity, 2130968591));
                activity.fullscreenBar.setVisibility(View.VISIBLE);

                activity.lockButton.startAnimation(AnimationUtils.loadAnimation(activity, 2130968592));
                activity.lockButton.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 2) {
            if (activity.landscapeControls.getVisibility() == View.VISIBLE) {
                activity.landscapeControls.startAnimation(AnimationUtils.loadAnimation(activity, 2130968596));
                activity.landscapeControls.setVisibility(View.GONE);

                activity.fullscreenBar.startAnimation(AnimationUtils.loadAnimation(activity, 2130968594));
                // INVISIBLE rather than GONE keeps the bar's layout space while hidden, unlike the
                // other two views.
                activity.fullscreenBar.setVisibility(View.INVISIBLE);

                activity.lockButton.startAnimation(AnimationUtils.loadAnimation(activity, 2130968595));
                activity.lockButton.setVisibility(View.GONE);
            }
        }
    }
}
