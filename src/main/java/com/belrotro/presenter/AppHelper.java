package com.belrotro.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.belrotro.application.MyApplication;
import com.belrotro.base.RequestCallback;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.dao.UserDao;
import com.belrotro.dao.UserInfoDao;
import com.belrotro.utils.FileUtils;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.SharedPrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds the context used to read the saved user, user info and crash file, and to set up the image
 * loader. It also sends the user-info and crash requests.
 */
public class AppHelper {

    /** The context passed to the constructor. */
    private Context context;

    /**
     * Callback for get data of {@link UserInfoBean}.
     */

    RequestCallback<UserInfoBean> userInfoCallback;

    /**
     * Constructs a new instance of {@link AppHelper} to initialize
     * user info and image download related to app.
     *
     * @param context - {@link Context}
     * @param callback - {@link RequestCallback}
     */
    public AppHelper(Context context, RequestCallback<UserInfoBean> callback) {
        this.context = context;
        this.userInfoCallback = callback;
    }

    /**
     * Parse data string to {@link UserInfoBean}.
     *
     * @param data - The data string in json format.
     * @return {@link UserInfoBean}, or null if parsing failed.
     */
    final UserInfoBean parseUserInfo(String data) {
        // The parsed data bean
        UserInfoBean d = null;
        // Create the Gson instance.
        Gson g = new Gson();
        // Any parse failure is printed and swallowed, so the caller gets null.
        try {
            // Parse to the data bean.
            d = g.fromJson(JsonUtils.getJsonObject(data, "data"),
                    UserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Return the parsed data.
        return d;
    }

    /**
     * Url encoded string for content of crash info.
     * @return {@link String}
     */
    private String encodedCrashPath() {
        // Read the crash file.
        String content = FileUtils.readFile(FileUtils.getSdcardPath() + "/sampleapp/temp" + "/crash.txt");
        // Stays null if encoding throws. String.format would then put the text "null" into the
        // url.
        String e = null;

        try {
            // Percent-encodes the whole crash text so it fits in one query parameter.
            e = URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            // Do nothing.
        }

        return e;

    }

    /**
     * Delete the crash file.
     */
    final void deleteCrashFile() {
        // This path must match the one read in encodedCrashPath.
        String cp = FileUtils.getSdcardPath() + "/sampleapp/temp" + "/crash.txt";
        FileUtils.deleteFile(cp);
    }

    /**
     * Get the result of current user, which indicates
     * current user has signed in or not before.
     *
     * @return {@link UserBean}
     */
    public UserBean getCurrentUser() {
        // Get the SharedPrefsHelper instance.
        SharedPrefsHelper s = SharedPrefsHelper.getInstance();
        // Load the saved user if phone and password are stored.
        if (!TextUtils.isEmpty(s.getString(context, "phone"))
                && !TextUtils.isEmpty(s.getString(context, "password"))) {
            // Get current user.
            UserBean ub = UserDao.getInstance().getUser(context);
            return ub;
        } else {
            // Null means no stored sign-in: the phone or the password is empty.
            return null;
        }
    }

    /**
     * Get the saved user info of the given user.
     *
     * @param cu - {@link UserBean}.
     * @return {@link UserInfoBean}.
     */
    public UserInfoBean getUserInfo(UserBean cu) {
        UserInfoBean uib = null;
        // A null user, or one with an empty password, yields null.
        if (cu != null) {
            UserInfoDao uid = UserInfoDao.getInstance();
            // Only users with a saved password get their user info.
            if(!TextUtils.isEmpty(cu.getPassword())){
                // 获取UserInfo对象。
                uib = uid.getUserInfo(context);
            }
        }
        return uib;
    }

    /**
     * Initialize the ImageLoader object.
     *
     * @param c - {@link ImageLoaderConfiguration}
     */
    public void initImageLoader(ImageLoaderConfiguration c) {
        // Get the configuration.
        c = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.MIN_PRIORITY + 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8))
                .diskCacheSize(30 * 1024 * 1024)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(context, 5000,
                                30000)) // connectTimeout (5 s),
                        // readTimeout (30 s)
                .writeDebugLogs()
                .build();

        // The incoming c is replaced by the builder above. The memory cache is an eighth of the
        // heap limit, so a 256 MB limit gives 32 MB. The disk cache is 30 MB (31,457,280 bytes),
        // and thread priority is MIN_PRIORITY + 2 = 3.
        ImageLoader.getInstance().init(c);
    }

    /**
     * Send request for the user info.
     *
     * @param url The url to be requested.
     */
    public void sendRequest(final String url) {
        // Send request.
        MyApplication.StringRequest(url, new UserInfoListener(this), new CallbackErrorListener2(this));
    }

    /**
     * Send crash stack info to report server.
     */
    public void reportCrash(){
        // Assemble the url.
        String url = String.format("http://app.example/app/app_api/bug_post?content=%s", encodedCrashPath());
        // Send the crash info to server.
        MyApplication.StringRequest(url, new SaveResultListener(this), new IgnoreErrorListener(this));
    }

}
