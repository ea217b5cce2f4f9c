/*
 * Key listener for UpdateDialog that consumes the back key while the dialog's forceUpdate flag is
 * true, so a forced update cannot be closed with back; every other key passes through.
 */
package com.belrotro.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final UpdateDialog updateDialog;

    BackKeyListener(UpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return updateDialog.forceUpdate;
        }

        return false;
    }
}
