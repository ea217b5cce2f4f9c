/*
 * Receives the UPdataService binding for UpdateDialog and stores the service from the
 * ServiceBinder in the dialog's service field; a disconnect leaves that field unchanged.
 */
package com.belrotro.dialog;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belrotro.service.ServiceBinder;

class UpdateServiceConnection  implements ServiceConnection {
    final UpdateDialog updateDialog;

    UpdateServiceConnection(UpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Expects the binder to be a ServiceBinder; any other type throws ClassCastException.
        ServiceBinder binder = (ServiceBinder) service;
        updateDialog.service = binder.getService();

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
