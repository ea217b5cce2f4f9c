/*
 * Interprets a single-pointer touch stream as drags and flings for an OnGestureListener.
 * ACTION_DOWN records the start point and opens a VelocityTracker; ACTION_MOVE reports drags once
 * the finger has moved at least touch slop; ACTION_UP reports a fling if the tracked speed reaches
 * the minimum fling velocity, then releases the tracker. lastX, lastY, dragging and the tracker
 * carry state from one event to the next, and subclasses change which pointer is read by
 * overriding getActiveX and getActiveY.
 */
package com.ixtaro.photoview.gesture;

import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements GestureDetector {

    /**
     * Position last used as the drag origin; package-private so MultiPointerGestureDetector can
     * reset it when the active pointer changes.
     */
    float lastX;
    float lastY;
    /**
     * Both thresholds come from the device's ViewConfiguration, in pixels scaled for screen
     * density.
     */
    final float touchSlop;
    final float minFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Stays true from the first move past touch slop until the next ACTION_DOWN, so later moves
     * are reported without another slop check.
     */
    private boolean dragging;

    protected OnGestureListener listener;

    public BaseGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isInProgress() {
        return false;
    }

    @Override
    public void setListener(OnGestureListener listener) {
        // setListener must be called before a drag begins, since onDrag and onFling are called on
        // listener without a null check.
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    Log.i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                // Example: a move from (10,10) to (13,14) gives dx 3 and dy 4, a distance of 5,
                // which starts a drag when touchSlop is 5 or less.
                final float dx = x - lastX, dy = y - lastY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy);
                    // lastX and lastY advance only while dragging, so before slop is passed dx and
                    // dy keep measuring from the down point.
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // Passing 1000 makes the velocities come out in pixels per second, the
                        // same unit as minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is greater than minVelocity, perform
                        // a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // Every action, including ones no case handles, is reported as consumed.
        return true;
    }
}
