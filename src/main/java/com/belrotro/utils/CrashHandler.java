/*
 * Saves a report of an uncaught exception to a fixed file and then lets the process end. The
 * singleton captures the current default handler when it is built. uncaughtException writes the
 * report first and then passes the exception to that earlier handler, or kills the process when
 * there is none. setContext is optional and only adds the version lines.
 */
package com.belrotro.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常处理：把崩溃信息写入 crash.txt，下次启动时由 CrashUploadTask 交给
 * AppHelper.reportCrash 上传，上传成功后删除。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /** The file that CrashUploadTask checks and AppHelper reads and deletes. */
    public static String getCrashFilePath() {
        // Built on each call from FileUtils.getSdcardPath, so the writer and the reader agree only
        // while that path stays the same.
        return FileUtils.getSdcardPath() + "/sampleapp/temp" + "/crash.txt";
    }

    private static CrashHandler instance;

    /**
     * Stays null until setContext is called; until then the report has no version lines.
     */
    private Context context;
    /** The handler that was the default before this one; it still ends the process. */
    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrash(thread, ex);
        // The check against this stops a handler from calling itself; otherwise the earlier
        // handler decides how the process ends.
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Writes time, app version, device and the stack trace, replacing an older crash file.
     */
    void saveCrash(Thread thread, Throwable ex) {
        PrintWriter pw = null;
        try {
            File file = new File(getCrashFilePath());
            // Creates the temp directory first, because the FileWriter fails without it.
            file.getParentFile().mkdirs();
            // append is false, so only the latest crash is kept and an earlier report that was not
            // sent is overwritten.
            pw = new PrintWriter(new FileWriter(file, false));
            pw.println("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            if (context != null) {
                pw.println("versionName=" + AppUtils.getVersionName(context));
                pw.println("versionCode=" + AppUtils.getVersionCode(context));
            }
            pw.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
            pw.println("thread=" + thread.getName());
            ex.printStackTrace(pw);
        } catch (Exception e) {
            Log.i(TAG, "crash log not written: " + e);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }
}
