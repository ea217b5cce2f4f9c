package com.belrotro.inteface;

/**
 * The app's newest version info.
 */
public interface VersionCallback {
    void getVersionComplete(String result);
}
