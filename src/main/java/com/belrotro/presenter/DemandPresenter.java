/*
 * Drives the demand screen: it fetches demand data and its video list, decodes JSON into beans,
 * builds the detail and comment pager, and decides where a pay tap leads. Each load method sends a
 * string request through MyApplication with its own listener pair. DemandVideoResponseListener
 * writes the parsed Demand2Bean into the shared demand field before reporting it to view. The
 * checks in checkAccess depend on the order login data, then user info, then the demand.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.belrotro.activity.DemandActivity;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.PayVideoActivity;
import com.belrotro.adapter.DemandPagerAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.Demand2Bean;
import com.belrotro.bean.DemandDiBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.fragment.CommentFragment;
import com.belrotro.fragment.DemandDetailFragment;
import com.belrotro.inteface.Demand2View;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DemandPresenter extends PayPresenter {
    /**
     * Last Demand2Bean decoded by parseDemand, which overwrites it on every call; the video
     * listener reads it right after parsing.
     */
    Demand2Bean demand;
    /**
     * Typed as Demand2View so the video listeners can call requestComplete and requestError; the
     * constructor fills it from the DemandActivity argument.
     */
    Demand2View view;

    public DemandPresenter(Activity activity, DemandActivity view) {
        super(activity, view);
        this.view = view;
    }

    /**
     * Decodes the "data" array through DemandDiListToken; like the other parsers it prints and
     * returns null on any failure.
     */
    final List<DemandDiBean> parseDemandList(String response) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        List<DemandDiBean> list;
        try {
            JSONObject object = new JSONObject(response);
            String data = object.getJSONArray("data").toString();
            list = gson.fromJson(data, new DemandDiListToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    public void setupPager(FragmentManager manager, Demand2Bean demand, ArrayList<DemandDiBean> list,
                           ViewPager pager, PagerSlidingTabStrip indicator, String[] tabs) {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new DemandDetailFragment());
        fragments.add(new CommentFragment());
        pager.setAdapter(new DemandPagerAdapter(manager, fragments, tabs, demand, list));
        // The indicator is attached after setAdapter, so it is linked to a pager that already has
        // its pages.
        indicator.setViewPager(pager);
    }

    public void checkAccess(Demand2Bean demandBean, UserInfoBean user, UserBean userdata,
                            ArrayList<DemandDiBean> videosList) {
        // Checks run in order: no login data opens LoginActivity, login data without user info
        // shows a toast, and only then is a non-null demand sent to PayVideoActivity; a null
        // demand with both present does nothing.
        if (userdata == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 0);
        } else if (user == null) {
            ToastUtil.show2(getActivity(), "获取用户信息失败，请重新登录");
        } else if (demandBean != null) {
            // video_count is set to the list size as text, so three videos give "3"; videosList
            // must not be null on this path.
            demandBean.setVideo_count(videosList.size() + "");
            Intent intent = new Intent(getActivity(), PayVideoActivity.class);
            intent.putExtra("data", demandBean);
            getActivity().startActivityForResult(intent, 0);
        }
    }

    public void loadVideo(String url) {
        MyApplication.StringRequest(url, new DemandVideoResponseListener(this), new DemandVideoErrorListener(this));
    }

    public Demand2Bean parseDemand(String response) {
        // Decodes the "data" object into Demand2Bean and stores it in demand as well as returning
        // it.
        demand = new com.google.gson.Gson().fromJson(JsonUtils.getJsonObject(response, "data"), Demand2Bean.class);
        return demand;
    }

    public void loadDemand(String url) {
        MyApplication.StringRequest(url, new DemandResponseListener(this), new DemandErrorListener(this));
    }

    public void loadDemandList(String url) {
        MyApplication.StringRequest(url, new ListResponseListener(this), new ListErrorListener(this));
    }

    public void loadDemandComments(String url) {
        MyApplication.StringRequest(url, new StatusResponseListener2(this), new StatusErrorListener2(this));
    }
}
