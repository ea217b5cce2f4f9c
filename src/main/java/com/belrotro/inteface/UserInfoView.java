package com.belrotro.inteface;

import com.belrotro.base.RequestCallback;

/**
 * The user info after login.
 */
public interface UserInfoView extends RequestCallback<Object> {
}
