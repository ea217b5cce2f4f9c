/*
 * Fetches course lists for a GenericView and turns the JSON body into CourseConterBean lists.
 * loadCourses and reloadCourses each send a string request through MyApplication with their own
 * pair of listeners. The response listeners call back into parseCourses and report through the
 * callback field, which the constructor sets and those same-package listeners read directly.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.CourseConterBean;
import com.belrotro.inteface.GenericView;

import java.util.List;

import org.json.JSONObject;

public class CourseListPresenter extends ActivityHelper {
    GenericView<CourseConterBean> callback;

    public CourseListPresenter(Activity activity, GenericView<CourseConterBean> callback) {
        super(activity);
        this.callback = callback;
    }

    public void loadCourses(String url) {
        MyApplication.StringRequest(url, new CourseListResponseListener(this), new CourseListErrorListener(this));
    }

    public List<CourseConterBean> parseCourses(String response) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        List<CourseConterBean> list;
        try {
            JSONObject object = new JSONObject(response);
            String data = object.getJSONArray("data").toString();
            list = gson.fromJson(data, new CourseListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
            // A body that is not JSON, has no "data" array, or doesn't match the bean type is
            // printed and yields null, so callers must handle null as well as an empty list.
            list = null;
        }
        return list;
    }

    /**
     * Status "1" appends the parsed list, "2" shows empty, and any other status or an error calls
     * onRefreshSuccess(null).
     */
    public void reloadCourses(String url) {
        MyApplication.StringRequest(url, new CourseStatusResponseListener(this), new CourseStatusErrorListener(this));
    }

}
