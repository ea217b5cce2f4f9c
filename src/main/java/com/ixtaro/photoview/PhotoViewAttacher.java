/*
 * Gives an ImageView zoom and pan driven by touch. onTouch hands every event to a tap detector and
 * to a scale/drag detector, whose callbacks (double tap, onDrag, onScale, onFling) change
 * suppMatrix. After each change, checkAndDisplayMatrix pulls the photo back inside the view and
 * hands baseMatrix followed by suppMatrix to the ImageView. update refits the drawable whenever
 * the view's size changes, and a fling steps suppMatrix once per animation frame until a new touch
 * cancels it.
 */
package com.ixtaro.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.ixtaro.photoview.gesture.GestureDetector;
import com.ixtaro.photoview.gesture.GestureDetectorFactory;
import com.ixtaro.photoview.gesture.OnGestureListener;
import com.ixtaro.photoview.log.LoggerHolder;
import com.ixtaro.photoview.scroll.ScrollerBase;

/**
 * Makes an ImageView zoomable: pinch and double tap zoom, drag and fling pan, single tap reports
 * to an OnPhotoTapListener. The drawable is first fitted to the view (base matrix); user zoom and
 * pan go into a second matrix that is kept inside the view's bounds.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
        View.OnLayoutChangeListener {

    private static final String LOG_TAG = "PhotoViewAttacher";

    /**
     * These are scales of suppMatrix alone, relative to the fitted photo: a double tap toggles
     * between MID_SCALE and MIN_SCALE, and a pinch is clamped to MIN_SCALE..MAX_SCALE.
     */
    static final float MIN_SCALE = 1.0f;
    static final float MID_SCALE = 2.0f;
    static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;

    /**
     * baseMatrix fits the drawable to the view, and suppMatrix holds the user's zoom and pan.
     * drawMatrix is rebuilt from the two on each getDrawMatrix call, so it is never edited
     * directly.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * These are reused buffers: each getDisplayRect call overwrites the same RectF, so a caller
     * must read it before the next call.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private OnPhotoTapListener photoTapListener;
    /**
     * This is the last fling posted; the next ACTION_DOWN stops it.
     */
    private FlingRunnable currentFling;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDragDetector = GestureDetectorFactory.create(imageView.getContext(), this);
        tapDetector = new android.view.GestureDetector(imageView.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        return onSingleTap(e.getX(), e.getY());
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale();
                        // For example, at scale 1.5 the target is 2, so postScale uses 2/1.5 ≈
                        // 1.33 about the tap point; at 2.5, reached by pinch, the target is 1 and
                        // the factor is 0.4.
                        float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                        suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                        checkAndDisplayMatrix();
                        return true;
                    }
                });
        // If the view is not laid out yet, the view sizes are 0 and baseMatrix stays identity
        // until onLayoutChange sees a size change.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * Fits the current drawable to the view again and drops any zoom and pan; call it after the
     * drawable changes.
     */
    public void update() {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        updateBaseMatrix();
        // Dropping suppMatrix here means the refit photo starts unzoomed and centred.
        suppMatrix.reset();
        checkAndDisplayMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height refits the photo; a move at the same size keeps the
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            // Returning false with no drawable lets other listeners handle the touch.
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Keep the pager out until a drag reaches the photo's edge.
            disallowParentIntercept(true);
            cancelFling();
        }
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this listener.
        tapDetector.onTouchEvent(ev);
        scaleDragDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // While the detector reports a scale in progress, drags are ignored, so a pinch does not
        // also pan.
        if (scaleDragDetector.isInProgress()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();

        // At the photo's left or right edge (or unzoomed) a further sideways drag goes to the
        // parent, so a ViewPager can change page.
        RectF rect = getDisplayRect();
        // For example, when rect.left is 0 and dx is 5, the drag pulls past the left edge, so the
        // parent may intercept. Moves under one pixel do not count.
        if (getScale() <= MIN_SCALE
                || (rect.left >= 0 && dx >= 1f)
                || (rect.right <= getViewWidth() && dx <= -1f)) {
            disallowParentIntercept(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Each fling gets a new scroller; posting runs the first step on the view's thread.
        currentFling = new FlingRunnable(ScrollerBase.create(imageView.getContext()));
        currentFling.fling((int) velocityX, (int) velocityY);
        imageView.post(currentFling);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // For example, at scale 2.8 with factor 1.2 the product 3.36 is clamped to 3, and
        // postScale uses 3/2.8. Already at 3 with factor above 1, target equals scale and nothing
        // changes.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        if (target != scale) {
            suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    boolean onSingleTap(float x, float y) {
        if (photoTapListener == null) {
            return false;
        }
        RectF rect = getDisplayRect();
        // The positive size check guards the divisions. Taps in the margin outside the fitted
        // photo are not reported.
        if (rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
            photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(),
                    (y - rect.top) / rect.height());
            return true;
        }
        return false;
    }

    /** The user zoom, 1 when the photo is just fitted. */
    float getScale() {
        suppMatrix.getValues(matrixValues);
        // Only suppMatrix's x scale is read, so the fitting scale of baseMatrix is not included.
        return matrixValues[Matrix.MSCALE_X];
    }

    /** Where the drawable is shown, in view coordinates; empty with no drawable. */
    RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            displayRect.setEmpty();
        } else {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // The drawable's intrinsic bounds are mapped through base then supp, giving its place
            // on screen.
            getDrawMatrix().mapRect(displayRect);
        }
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private int getViewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = imageView.getDrawable();
        // A drawable without an intrinsic size, or an unmeasured view, leaves baseMatrix as
        // identity.
        if (d == null || getViewWidth() <= 0 || getViewHeight() <= 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getViewWidth(), getViewHeight());
        // CENTER keeps the aspect ratio. For example, a 2000x1000 drawable in a 1000x1000 view
        // scales by 0.5 to 1000x500, with its top at 250.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    /**
     * Centres the photo on an axis where it is smaller than the view, and otherwise leaves no gap
     * at its edges, then shows the result.
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (!rect.isEmpty()) {
            float deltaX = 0, deltaY = 0;
            int viewWidth = getViewWidth(), viewHeight = getViewHeight();
            // For example, in a view 1000 high, a photo 500 high with top 100 gets deltaY = 250 -
            // 100 = 150. A photo 1500 high with top 50 gets deltaY = -50, closing the gap.
            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
            // The correction goes into suppMatrix, so it persists for later gestures.
            suppMatrix.postTranslate(deltaX, deltaY);
        }
        // The matrix is set even when the rect is empty, so a removed drawable shows with the
        // reset matrix.
        imageView.setImageMatrix(getDrawMatrix());
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void cancelFling() {
        if (currentFling != null) {
            currentFling.cancel();
            currentFling = null;
        }
    }

    /**
     * Pans the photo along a scroller's fling, one step per animation frame. The scroller's
     * position is the photo's offset from the view's top left, negated.
     */
    private class FlingRunnable implements Runnable {

        private final ScrollerBase scroller;
        private int currentX, currentY;

        FlingRunnable(ScrollerBase scroller) {
            this.scroller = scroller;
        }

        void fling(int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect.isEmpty()) {
                return;
            }
            // The scroller's position is the photo's offset negated. For example, rect.left -300
            // gives startX 300, with range 0..(photo width - view width).
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX, maxX, minY, maxY;
            if (getViewWidth() < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - getViewWidth());
            } else {
                // On an axis where the photo fits the view, min equals max, so that axis cannot
                // move.
                minX = maxX = startX;
            }
            if (getViewHeight() < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - getViewHeight());
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            LoggerHolder.getInstance().debug(LOG_TAG, "fling from " + startX + "," + startY
                    + " velocity " + velocityX + "," + velocityY);
            // When neither axis can move, the scroller is not started.
            if (minX != maxX || minY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // As currX grows, the photo moves left. For example, currentX 300 to newX 340
                // translates by -40.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndDisplayMatrix();
                currentX = newX;
                currentY = newY;
                // The step reposts itself while computeScrollOffset returns true. After cancel
                // forces the scroller finished, the next run returns at the isFinished check.
                ViewCompat.postOnAnimation(imageView, this);
            }
        }
    }
}
