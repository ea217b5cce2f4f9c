/*
 * Loads teacher home data and submits status requests for a TeacherHomeView. The home reply goes
 * through TeacherHomeResponseListener, which parses it with parseTeacherHome. The status reply is
 * read by TeacherStatusListener. Failures of both requests go to the callback's requestError.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.TeacherHomeBean;
import com.belrotro.inteface.TeacherHomeView;

public class TeacherHomePresenter extends ActivityHelper {

    public TeacherHomePresenter(Activity myContext, TeacherHomeView callback) {
        super(myContext);
        this.callback = callback;
    }

    public void loadTeacherHome(String apiUrl) {
        MyApplication.StringRequest(apiUrl, new TeacherHomeResponseListener(this), new TeacherHomeErrorListener(this));
    }

    final TeacherHomeBean parseTeacherHome(String json) {
        Gson gson = new Gson();
        TeacherHomeBean teacherHomeBean = null;
        // A parse failure leaves the result null, and the response listener then skips the
        // callback.
        try {
            teacherHomeBean = gson.fromJson(json, TeacherHomeBean.class);
        } catch (Exception e) {
        }
        return teacherHomeBean;
    }

    TeacherHomeView callback;

    public void submitStatus(String bookinUrl) {
        MyApplication.StringRequest(bookinUrl, new TeacherStatusListener(this), new StatusErrorListener3(this));
    }
}
