/*
 * Success and error callbacks for a request; MyApplication implements it for user info.
 */
package com.belrotro.base;

public interface RequestCallback<T> {
    void requestComplete(T t );
    void requestError(String msg );
}
