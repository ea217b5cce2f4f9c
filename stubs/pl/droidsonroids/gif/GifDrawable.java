package pl.droidsonroids.gif;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-gif-drawable's GifDrawable (served, but its native library does not load
 * on the JVM): shows the GIF's first frame, decoded by BitmapFactory, and runs from creation. Every
 * 100 ms one loop is complete and the listeners are told, until stop() or recycle().
 */
public class GifDrawable extends BitmapDrawable {

    private final long frameDelayMillis = 100L;
    private final List<AnimationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loopNumber;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            int completedLoop = loopNumber++;
            handler.postDelayed(this, frameDelayMillis);
            for (AnimationListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCompleted(completedLoop);
            }
        }
    };

    public GifDrawable(byte[] bytes) {
        super(null, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        handler.postDelayed(loopEnd, frameDelayMillis);
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void stop() {
        handler.removeCallbacks(loopEnd);
    }

    public boolean isRecycled() {
        return getBitmap() == null || getBitmap().isRecycled();
    }

    public void recycle() {
        stop();
        if (getBitmap() != null) {
            getBitmap().recycle();
        }
    }
}
