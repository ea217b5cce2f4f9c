/*
 * Wraps an AlertDialog built from the dialog_confirm_alipay layout. The constructor inflates and
 * injects the view so that cancel clicks reach onClick, and show() displays the dialog.
 */
package com.belrotro.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;

public class ConfirmDialog {
    private Context context;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
        createDialog();
    }

    private void createDialog() {
        View view = View.inflate(context, R.layout.dialog_confirm_alipay, null);
        //只要是事件的注入，全部需要去初始化，如果是点击事件，那么不仅仅要注入，还要在OnClick中完成逻辑
        ViewUtils.inject(this, view);
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Only the cancel button is bound, and it just closes the dialog.
     */
    @OnClick(R.id.id_cancel)
    public void onClick(View view) {
        dialog.dismiss();
    }

}
