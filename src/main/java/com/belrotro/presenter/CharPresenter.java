package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.inteface.CharListPageView;
import com.belrotro.utils.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter对象，通过{@link CharListPageView}接口将结果交给UI层。
 */
public class CharPresenter extends ActivityHelper {

    /**
     * 绑定Presenter对象到View层的接口对象。
     */
    CharListPageView view;

    /**
     * 此类的构造函数。
     *
     * @param activity - 当前操作的Activity。
     * @param view     - 绑定Presenter对象到View层的接口对象。
     */
    public CharPresenter(Activity activity, CharListPageView view) {
        super(activity);
        this.view = view;
    }

    /**
     * Start Live pay process. Users who have not signed in are sent
     * to the login page first.
     *
     * @param host - {@link android.support.v4.app.Fragment} that starts the activity.
     * @param bean - The {@link CharBean}
     */
    public void startPayLive(Fragment host, CharBean bean) {
        // Get application object.
        MyApplication app = (MyApplication) getActivity().getApplication();
        // User bean is null when no user has signed in.
        final UserBean u = app.getUserBean();
        // Get userInfoBean.
        UserInfoBean b = app.getInfoBean();
        // Jump to login page.
        if (u == null) {
            // Create the intent.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Request code 0 marks the login result. The pay page uses code 1, so the two results
            // can be told apart.
            host.startActivityForResult(intent, 0);
        }
        // Failed to load user info.
        else if (b == null) {
            // Tips for re-login.
            ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
        }
        // Feed the work with class id.
        else if (bean.getC_id() != null) {
            // Assemble the data.
            String cid = bean.getC_id();

            // Jump to PayLiveActivity
            Intent intent = new Intent(getActivity(), PayLiveActivity.class);
            intent.putExtra("id", cid);
            intent.putExtra("name", bean.getC_name());
            // If the bean's c_id is null, none of the branches match and nothing happens: no page
            // opens and no toast shows.
            host.startActivityForResult(intent, 1);
        }

    }

    /**
     * Send request to fetch the list data.
     *
     * @param url - The request url.
     */
    public void loadCharList(final String url) {
        // Success and failure are delivered to the view through CharResponseListener and
        // CharErrorListener.
        MyApplication.StringRequest(url, new CharResponseListener(this), new CharErrorListener(this));
    }

    /**
     * Parse string {@param data} to a list of {@link CharBean}.
     *
     * @param data - The data to parse.
     */
    public List<CharBean> parseCharList(String data) {
        // List for The parsed data bean
        List<CharBean> dataList = null;
        // Create the Gson instance.
        Gson gson = new Gson();
        // Get the data array.
        try {
            // Create the json object.
            JSONObject jsonObject = new JSONObject(data);
            // Assemble the JsonArray object.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Parse to the data bean.
            dataList = (List<CharBean>) gson.fromJson(jsonArray.toString(),
                    new CharListType(this).getType());
        } catch (Exception e) {
            // Bad JSON, a missing "data" array or a type mismatch is printed and swallowed. Null
            // is returned, and listeners treat that as no data.
            e.printStackTrace();
        }
        // Return the parsed data.
        return dataList;
    }

    /**
     * Send request to fetch the status data.
     *
     * @param url - The request url.
     */
    public void loadCharStatus(final String url) {
        // Status requests use their own listeners. A failure there reports onRefreshSuccess(null)
        // instead of onError2.
        MyApplication.StringRequest(url, new CharStatusResponseListener(this), new CharStatusErrorListener(this));
    }

}
