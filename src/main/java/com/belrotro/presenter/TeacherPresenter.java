/*
 * Loads teacher lists for a FindTeacherListView through two requests. fetchTeachers uses
 * TeacherListener, which reports through onRefreshSuccess, and fetchTeacherDetail uses
 * TeacherDetailListener, which reports through onLoadMoreSuccess. Both listeners parse responses
 * with parseTeachers.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.inteface.FindTeacherListView;

import java.util.List;

import org.json.JSONObject;

public class TeacherPresenter extends ActivityHelper {

    FindTeacherListView view;

    public TeacherPresenter(Activity activity, FindTeacherListView view) {
        super(activity);
        this.view = view;
    }

    /**
     * Reads the "data" array and maps it with TeacherListTypeToken, returning null on any
     * exception.
     */
    final List<FindTeacherBean> parseTeachers(String response) {
        List<FindTeacherBean> beanList = null;
        Gson g = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String json = jsonObject.getJSONArray("data").toString();
            beanList = g.fromJson(json, new TeacherListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    public void fetchTeachers(String url) {
        MyApplication.StringRequest(url, new TeacherListener(this), new TeacherErrorListener(this));
    }

    public void fetchTeacherDetail(String url) {
        MyApplication.StringRequest(url, new TeacherDetailListener(this), new TeacherDetailErrorListener(this));
    }
}
