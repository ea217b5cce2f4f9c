/*
 * Application singleton that, on start, installs the crash handler and sets up the Volley queue,
 * ShareSDK, the image loader and WeChat registration, then loads the stored user and that user's
 * info. When a user is stored, it asks for fresh user info with that user's access token. It
 * passes itself to AppHelper, and requestComplete and requestError are the RequestCallback methods
 * it implements. The static StringRequest helpers and StringRequestPost all use the one queue
 * created in initSdks, so they need onCreate to have run. Screens share the current user, message
 * count, order id and pay type through the static app field.
 */
package com.belrotro.application;

import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belrotro.base.RequestCallback;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.dao.UserDao;
import com.belrotro.dao.UserInfoDao;
import com.belrotro.eventBean.EventTokenEndBean;
import com.belrotro.presenter.AppHelper;
import com.belrotro.task.CrashUploadTask;
import com.belrotro.utils.CrashHandler;
import com.belrotro.utils.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.util.Map;

public class MyApplication extends Application implements RequestCallback<UserInfoBean>{
    /**
     * Set in onCreate, and null until the application has been created.
     */
    public static MyApplication app;
    private static RequestQueue requestQueue;
    private static ImageLoaderConfiguration imageConfig;

    private AppHelper dataHelper;

    /** 当前用户信息 */
    private UserBean userBean;
    private UserInfoBean infoBean;

    private int msgCount = -1;
    private String orderId = "";

    /** 支付的时候支付类型 */
    private int payType = -1 ;
    /**
     * Values for setPayType; payType stays -1 until one is set.
     */
    public static final int PAY_TYPE_RECHARGE = 1;
    public static final int PAY_TYPE_SUBSCRIPTION = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        initSdks();

    }

    /**
     * 初始化各种数据
     */
    private void initSdks() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.setContext(getApplicationContext());
        // Installed before the SDKs start, so an exception thrown during the rest of startup
        // reaches the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        dataHelper = new AppHelper(getApplicationContext() , this );
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        ShareSDK.initSDK(this);
        dataHelper.initImageLoader(imageConfig);
        // The user is read first because getUserInfo takes it as its argument.
        this.userBean = dataHelper.getCurrentUser();
        this.infoBean = dataHelper.getUserInfo( this.userBean);
        //微信id
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");
        // Only a stored user has an access token to send; with none, infoBean keeps whatever
        // getUserInfo returned.
        if( userBean != null ){
            String url = String.format("https://www.school.example/app/user/info?access_token=%s" , userBean.getAccess_token());
            dataHelper.sendRequest( url );
        }
        new CrashUploadTask(dataHelper).execute("");
    }
    /**
     * requestQueue is set only in initSdks, so calling this before onCreate throws a
     * NullPointerException. The fixed tag "v" lets callers cancel these requests together through
     * getStringQueue().cancelAll("v").
     */
    public static void StringRequest( String url , Response.Listener<String> success , Response.ErrorListener error ){
        // 创建get请求
        StringRequest request = new StringRequest( Request.Method.GET , url , success , error );
        request.setTag("v");
        requestQueue.add(request);
    }

    /**
     * Same GET as above but with a caller-chosen tag, so one screen can cancel only its own
     * requests.
     */
    public static void StringRequest( String url , String tag ,Response.Listener<String> success , Response.ErrorListener error ){
        // 创建get请求
        StringRequest request = new StringRequest( Request.Method.GET , url , success , error );
        request.setTag(tag);
        requestQueue.add(request);
    }
    public static ImageLoaderConfiguration getConfig(){
        return imageConfig;
    }

    public static RequestQueue getStringQueue(){
        return requestQueue;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public UserBean getUserBean(){
        return this.userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /** 获取支付的 orderId */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public UserInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(UserInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * Wraps params in MapPostRequest so Volley sends them as the POST body; tagged "v" like the
     * first GET helper.
     */
    public static void StringRequestPost(String url, final Map<String, String> params, Response.Listener<String> success, Response.ErrorListener error) {
        // 创建post请求

        StringRequest request = new MapPostRequest(Request.Method.POST , url , success , error , params );
        request.setTag("v");

        requestQueue.add(request);

    }

    @Override
    public void requestComplete(UserInfoBean bean) {
        // Replaces the in-memory info and persists it, so the next start's getUserInfo can read it
        // back.
        this.infoBean = bean;
        UserInfoDao.getInstance().saveUserInfo( this, this.infoBean);
    }

    @Override
    public void requestError( String s) {
        // Only this exact message ends the session; other errors are ignored. Both stored records
        // and both fields are cleared before the event is posted, so listeners already see no
        // user.
        if( "token过期".equals(s) ){
            UserDao.getInstance().clearUser( this );
            UserInfoDao.getInstance().clearUserInfo(this);
            userBean = null ;
            infoBean = null ;
            EventBus.getDefault().post( new EventTokenEndBean() );
            ToastUtil.show2( this , "用户验证已过期，请重新登录" );
        }
    }
}
