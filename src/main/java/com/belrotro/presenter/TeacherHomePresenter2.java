/*
 * Loads a teacher's home data as a single TeacherHomeBean and reports it to a TeacherHomeListView.
 * loadTeacherHome issues the request. TeacherHomeListener decodes the reply through
 * parseTeacherHome, and TeacherHomeErrorListener2 reports network failures; both read the
 * package-private listener field.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.TeacherHomeBean;
import com.belrotro.inteface.TeacherHomeListView;

public class TeacherHomePresenter2 extends ActivityHelper {
    TeacherHomeListView listener;

    public TeacherHomePresenter2(Activity activity, TeacherHomeListView teacherhomelistview) {
        super(activity);
        listener = teacherhomelistview;
    }

    // Returns null when the response cannot be parsed
    final TeacherHomeBean parseTeacherHome(String s) {
        Gson gson = new Gson();
        TeacherHomeBean teacherhomebean;
        try {
            // The whole body is mapped onto TeacherHomeBean, unlike
            // TeachVideoPresenter.parseVideos, which first extracts a "data" array.
            teacherhomebean = gson.fromJson(s, TeacherHomeBean.class);
        } catch (Exception exception) {
            teacherhomebean = null;
        }
        return teacherhomebean;
    }

    public void loadTeacherHome(String s) {
        MyApplication.StringRequest(s, new TeacherHomeListener(this), new TeacherHomeErrorListener2(this));
    }
}
