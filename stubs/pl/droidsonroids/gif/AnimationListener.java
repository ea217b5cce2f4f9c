package pl.droidsonroids.gif;

/**
 * Stand-in for android-gif-drawable's AnimationListener (served, but its native library does not
 * load on the JVM): told each time a GifDrawable's animation has run once.
 */
public interface AnimationListener {

    void onAnimationCompleted(int loopNumber);
}
