package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IjkLibLoader (a video renderer, not rebuilt): the parameter type of
 * IjkMediaPlayer.loadLibrariesOnce.
 */
public interface IjkLibLoader {
}
