package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (a video renderer, not rebuilt): android.media.MediaPlayer
 * under the IMediaPlayer type. It needs no native library of its own, so there is nothing to load
 * or profile.
 */
public class IjkMediaPlayer extends MediaPlayer implements IMediaPlayer {

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
