package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;

/**
 * Presenter对象，通过{@link RequestCallback}接口将结果交给UI层。
 */
public class SimplePresenter extends ActivityHelper {

    /**
     * String callback for this presenter. loadPage hands the presenter itself to RateMoneyListener
     * and RateMoneyErrorListener.
     */
    RequestCallback<String> view;

    /**
     * 此类的构造函数。
     *
     * @param activity - 当前操作的Activity。
     * @param view     - 绑定Presenter对象到View层的接口对象。
     */
    public SimplePresenter(Activity activity, RequestCallback<String> view) {
        super(activity);
        this.view = view;
    }

    /**
     * Send request to the given url.
     * @param url The request url.
     */
    public void loadPage(final String url){
        // Send request.
        MyApplication.StringRequest(url, new RateMoneyListener(this), new RateMoneyErrorListener(this));
    }


}
