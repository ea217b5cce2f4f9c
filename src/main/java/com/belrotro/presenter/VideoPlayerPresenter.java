/*
 * Controls an IjkVideoView together with its seek bar. The constructor loads the player libraries
 * and starts native profiling. When a seek bar is given, it also starts a timer that runs
 * ProgressTimerTask every second; that task posts to ProgressHandler, which updates the bar and
 * the ProgressListener using formatTime. releaseAsync cancels the timer and stops the player on a
 * separate thread.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.belrotro.base.ActivityHelper;

import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

public class VideoPlayerPresenter extends ActivityHelper {

    IjkVideoView videoView;
    SeekBar seekBar;
    private Timer timer;
    /**
     * Field initializers run before the constructor body, so the task and the handler already
     * exist when the timer is scheduled.
     */
    TimerTask progressTask = new ProgressTimerTask(this);
    Handler progressHandler = new ProgressHandler(this);

    private StringBuilder formatBuilder;
    private Formatter formatter;
    private String videoPath;

    public VideoPlayerPresenter(Activity context, IjkVideoView videoPlayer, SeekBar seekBar) {
        super(context);
        this.videoView = videoPlayer;
        this.seekBar = seekBar;
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        if (seekBar != null) {
            timer = new Timer();
            // First run at once, then every 1000 ms.
            timer.schedule(progressTask, 0, 1000);
        }

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    String formatTime(int time) {
        // Example: 3725000 ms is 3725 s, which gives 1:02:05. 125000 ms has no hours and gives
        // 02:05.
        int totalSeconds = time / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The Formatter appends to this shared builder, so without the reset each result would
        // include the earlier ones.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();

    }

    /**
     * Toggle between play and pause
     */
    public void togglePlayback() {
        // Does nothing until setVideoPath has accepted a non-empty path.
        if (TextUtils.isEmpty(videoPath) || videoView == null)
            return;
        // A playing video that cannot pause is left playing.
        if (videoView.isPlaying() && videoView.canPause()) {
            videoView.pause();
        } else if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    ProgressListener progressListener;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setVideoPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            videoPath = path;
            videoView.setVideoPath(path);
        }
    }


    public void pausePlayback() {
        if (videoView != null)
            videoView.pause();
    }

    public void releaseAsync() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        new Thread(new StopPlaybackTask(this)).start();
    }



}
