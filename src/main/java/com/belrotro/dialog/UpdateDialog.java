/*
 * Shows an app update prompt and, on confirm, downloads the new APK through UPdataService and
 * opens the system installer. Confirm swaps the button row for a progress row, binds and starts
 * the service with the URL in the data extra, and schedules a DownloadProgressUpdater on a Handler
 * one second later. UpdateServiceConnection stores the bound service in the service field, and
 * onDownloadSuccess reads the APK path from it, so the service must be connected before success is
 * reported. setForce(true) blocks outside taps and, through BackKeyListener, the back key.
 */
package com.belrotro.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.service.UPdataService;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.ToastUtil;

import java.io.File;

public class UpdateDialog {
    @ViewInject(R.id.id_title)
    private TextView titleText;

    @ViewInject(R.id.id_message)
    private TextView messageText;

    @ViewInject(R.id.id_button_layout)
    private LinearLayout buttonLayout;

    @ViewInject(R.id.id_progress_layout)
    private LinearLayout progressLayout;


    private String downloadUrl;
    private AlertDialog dialog;
    private Context context;
    /**
     * Package-private so BackKeyListener can read it.
     */
    boolean forceUpdate = false;

    private ServiceConnection connection;//服务连接
    /**
     * Set by UpdateServiceConnection once the service is bound; null until then.
     */
    UPdataService service;
    private String apkPath;
    private DownloadListener listener;

    @ViewInject(R.id.id_percentText)
    TextView percentText;

    public UpdateDialog(Context context) {
        this.context = context;
        createDialog();
    }

    private void createDialog() {
        View view = View.inflate(context, R.layout.dialog_update, null);
        ViewUtils.inject(this, view);
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    //开始下载，切换布局
    private void startDownload() {
        // INVISIBLE, not GONE, so each row keeps its space while hidden.
        buttonLayout.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.VISIBLE);

        Intent intent = new Intent(context, UPdataService.class);
        intent.putExtra("data", downloadUrl);

        connection = new UpdateServiceConnection(this);

        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);//Service lifecycle : Stops when the last client unbinds
        context.startService(intent);//Service lifecycle : Stops when the service ends itself (by calling stopSelf()) or another component stops it (by calling stopService())


        //不断刷新进度条
        Handler handler = new Handler();
        // The first poll runs after one second; the updater receives this dialog and the same
        // handler.
        handler.postDelayed(new DownloadProgressUpdater(this, handler), 1000);

    }


    /**
     * Package-private. The APK path must be read from service before unbinding.
     * FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and the installer
     * receives a file Uri with the APK MIME type.
     */
    final void onDownloadSuccess() {
        ToastUtil.show2(context, "下载完成");

        buttonLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
        dialog.dismiss();
        //下载完成，安装apk
        apkPath = service.getPath();
        unbindUpdateService();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        context.startActivity(intent);

    }

    /**
     * Restores the buttons, closes the dialog and unbinds the service.
     */
    final void onDownloadFailed() {
        buttonLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
        ToastUtil.show2(context, "下载失败");
        dialog.dismiss();
        unbindUpdateService();
    }

    /**
     * Clearing connection after unbinding stops a second call from unbinding again, which Android
     * rejects with an exception.
     */
    private void unbindUpdateService() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
    }

    /**
     * One listener per dialog, attached by setForce.
     */
    private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

    public void show() {
        dialog.show();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * The injected views exist once the constructor returns, so this can be called before show().
     */
    public void setTexts(String title, String message) {
        titleText.setText(title);
        messageText.setText(message);
    }

    public void setForce(boolean isForce) {
        this.forceUpdate = isForce;
        // The key listener is attached in both cases, but it blocks back only while forceUpdate is
        // true.
        dialog.setCanceledOnTouchOutside(!isForce);
        dialog.setOnKeyListener(keyListener);
    }

    @OnClick({R.id.id_update_cancel, R.id.id_update_confirm})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            // Cancel always dismisses; only a forced update also calls the listener, with true.
            case R.id.id_update_cancel:
                if (forceUpdate) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult(forceUpdate);
                    }
                }
                if (!forceUpdate)
                    dialog.dismiss();
                break;
            case R.id.id_update_confirm:
                startDownload();
                break;
        }
    }
}
