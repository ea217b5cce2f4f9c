/*
 * Callback that receives the current playback position and the total duration as formatted time
 * strings.
 */
package com.belrotro.presenter;

public interface ProgressListener {
    public void onProgressChanged(String position, String duration);
}
