package com.belrotro.inteface;

import com.belrotro.base.RequestCallback;
import com.belrotro.bean.Live2VideoBean;

/**
 * The live room: its info and its audience count.
 */
public interface Live2VideoView extends PayCallback, RequestCallback<Live2VideoBean> {
    void requestRoomCount(String count);
}
