/*
 * Downloads one apk on a background thread and shows its state through volatile fields that a
 * bound client polls. onStartCommand resets those fields and starts the thread unless a download
 * is already running. The thread writes the body to update.apk in the external files directory, or
 * the internal one when external storage is absent, and then stops the service for its own
 * startId. A client should check isError and isFinish before using the file at getPath.
 */
package com.belrotro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 apk：started with the apk url in the "data" extra, bound by UpdateDialog, which polls
 * isError, isFinish and getProgress, then installs the file at getPath.
 */
public class UPdataService extends Service {

    private static final String TAG = "UPdataService";

    /**
     * One binder for the service's whole life, so every bound client gets the same instance.
     */
    private final ServiceBinder binder = new ServiceBinder(this);

    /**
     * While this is true, later start commands are ignored and the first url is kept.
     */
    private volatile boolean downloading;
    private volatile boolean error;
    private volatile boolean finish;
    /** Bytes written so far. */
    private volatile int progress;
    private String path;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (downloading) {
            return START_NOT_STICKY;
        }
        // A null intent or a missing extra gives a null url; new URL then throws in download and
        // sets error.
        final String url = intent == null ? null : intent.getStringExtra("data");
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        path = new File(dir, "update.apk").getAbsolutePath();
        // Cleared on each start so a poll never reports the previous run's result.
        error = false;
        finish = false;
        progress = 0;
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
                // Cleared before stopSelf so that a later start launches a new download.
                // stopSelf(startId) does not stop the service if a newer start command has
                // arrived.
                downloading = false;
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Sets finish when the whole body is written, or error on any failure.
     */
    void download(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Any status other than 200 counts as an error, and nothing is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                error = true;
                return;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                // progress is a byte count, not a percentage, and an int holds up to about 2 GB.
                // Only this thread adds to it.
                progress += len;
            }
            // Closed and set to null before finish is set, so a failure on close sets error
            // instead and finally does not close the stream a second time.
            out.close();
            out = null;
            finish = true;
        } catch (Exception e) {
            Log.i(TAG, "download failed: " + e);
            error = true;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public boolean isError() {
        return error;
    }

    public boolean isFinish() {
        return finish;
    }

    public int getProgress() {
        return progress;
    }

    public String getPath() {
        return path;
    }
}
