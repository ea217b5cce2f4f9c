package pl.droidsonroids.gif;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-gif-drawable's GifDrawable (served, but its native library does not load
 * on the JVM): shows the GIF's first frame, decoded by BitmapFactory, and runs from creation. Each
 * time that frame's delay (from the GIF's graphic control extension; 100 ms when it gives none)
 * is up, one loop is complete and the listeners are told, until stop() or recycle().
 */
public class GifDrawable extends BitmapDrawable {

    private final long frameDelayMillis;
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
        int delay = firstFrameDelay(bytes);
        frameDelayMillis = delay > 0 ? delay * 10L : 100L;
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

    /**
     * The delay of the first frame in hundredths of a second, read from the graphic control
     * extension before the first image; 0 when there is none.
     */
    private static int firstFrameDelay(byte[] gif) {
        int pos = 13; // header (6) and logical screen descriptor (7)
        if (gif.length > 10 && (gif[10] & 0x80) != 0) {
            pos += 3 << ((gif[10] & 0x07) + 1); // global colour table
        }
        while (pos + 1 < gif.length && (gif[pos] & 0xff) == 0x21) {
            if ((gif[pos + 1] & 0xff) == 0xF9 && pos + 5 < gif.length) {
                return (gif[pos + 4] & 0xff) | (gif[pos + 5] & 0xff) << 8;
            }
            pos += 2; // extension introducer and label, then sub-blocks up to the 0 terminator
            while (pos < gif.length && gif[pos] != 0) {
                pos += (gif[pos] & 0xff) + 1;
            }
            pos++;
        }
        return 0;
    }
}
