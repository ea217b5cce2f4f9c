/*
 * Fetches pay records for a GenericView and decodes the JSON "data" array into CoursePayBean
 * lists. loadPayList and loadPayStatus each send a string request through MyApplication with their
 * own listener pair. The response listeners call parsePayList and report through the
 * package-private callback field that the constructor sets.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.CoursePayBean;
import com.belrotro.inteface.GenericView;

import java.util.List;

import org.json.JSONObject;

public class CoursePayPresenter extends ActivityHelper {
    GenericView<CoursePayBean> callback;

    public CoursePayPresenter(Activity activity, GenericView<CoursePayBean> callback) {
        super(activity);
        this.callback = callback;
    }

    public void loadPayList(String url) {
        MyApplication.StringRequest(url, new CoursePayResponseListener(this), new CoursePayErrorListener(this));
    }

    public List<CoursePayBean> parsePayList(String response) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        List<CoursePayBean> list;
        try {
            JSONObject object = new JSONObject(response);
            String data = object.getJSONArray("data").toString();
            list = gson.fromJson(data, new CoursePayTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether a body that isn't JSON, a missing "data" array or a Gson
            // mismatch, is printed and returns null rather than throwing.
            list = null;
        }
        return list;
    }

    /**
     * Any status except "0" appends the parsed list; "0" calls onLoadEnd; an error calls
     * onRefreshSuccess(null).
     */
    public void loadPayStatus(String url) {
        MyApplication.StringRequest(url, new CoursePayStatusResponseListener(this), new CoursePayStatusErrorListener(this));
    }

}
