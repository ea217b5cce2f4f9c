package com.belrotro.service;

import android.os.Binder;

/**
 * Handed to bound clients so they can reach the running UPdataService.
 */
public class ServiceBinder extends Binder {

    private final UPdataService service;

    public ServiceBinder(UPdataService service) {
        this.service = service;
    }

    public UPdataService getService() {
        return service;
    }
}
