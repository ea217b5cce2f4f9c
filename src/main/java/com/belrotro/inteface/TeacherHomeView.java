package com.belrotro.inteface;

import com.belrotro.base.RequestCallback;

/**
 * A teacher's home data, and the reply of a status request.
 */
public interface TeacherHomeView extends RequestCallback<Object> {
    void onSuccess(String msg);
    void onError(String msg);
}
