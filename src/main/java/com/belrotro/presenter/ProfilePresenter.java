/*
 * Backs a profile screen. It starts the profile-related activities, fills the profile views from a
 * UserBean and a UserInfoBean, and issues the profile and message requests, whose listeners parse
 * with parseUserInfo or parseMessages and then report to view. Most navigation methods open login
 * instead, with request code 1 on the activity, when a bean they need is null. The application
 * object holds the current beans that openProfileEditor and addCollectCount read or change.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.activity.FeedbackActivity;
import com.belrotro.activity.InviteActivity;
import com.belrotro.activity.LoginActivity;
import com.belrotro.activity.MessageActivity;
import com.belrotro.activity.MyCourseActivity;
import com.belrotro.activity.RegisterActivity;
import com.belrotro.activity.SettingActivity;
import com.belrotro.activity.TeacherApplyActivity;
import com.belrotro.activity.UpdataActivity;
import com.belrotro.activity.WalletActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.MessageBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.inteface.UserInfoCallback;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.RoundImageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProfilePresenter extends ActivityHelper {
    /**
     * Receives requestInfoComplete, requestMsgComplete and requestError from the request
     * listeners.
     */
    UserInfoCallback view;

    public ProfilePresenter(Activity activity, UserInfoCallback view) {
        super(activity);
        this.view = view;
    }

    final ArrayList<MessageBean> parseMessages(String response) {
        Gson gson = new Gson();
        ArrayList messages = null;

        try {
            JSONObject json = new JSONObject(response);
            // The data array is re-serialized and read by Gson as a list of MessageBean; an
            // unparsable body or a data member that is absent or not an array yields null.
            String data = json.getJSONArray("data").toString();
            messages = (ArrayList) gson.fromJson(data, new MessageListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messages;
    }

    final UserInfoBean parseUserInfo(String response) {
        Gson gson = new Gson();
        UserInfoBean info = null;

        try {
            // Any exception is printed and turns into null, which ProfileInfoResponseListener
            // ignores.
            info = gson.fromJson(JsonUtils.getJsonObject(response, "data"), UserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    public void openRegister() {
        Intent intent = new Intent(this.getActivity(), RegisterActivity.class);
        intent.putExtra("meFragment", "me");
        this.getActivity().startActivity(intent);
    }

    public void openSettings(int requestCode) {
        Intent intent = new Intent(this.getActivity(), SettingActivity.class);
        // The caller picks the request code, and the result returns to the activity, not to a
        // fragment.
        this.getActivity().startActivityForResult(intent, requestCode);
    }

    public void openMessages(Fragment fragment, UserBean user, ArrayList<MessageBean> messages) {
        // Without a user, login opens instead; with one, the fragment starts the screen with
        // request code 0 and so receives its result.
        if (user != null) {
            Intent intent = new Intent(this.getActivity(), MessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("token", user.getAccess_token());
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 0);
        } else {
            this.openLogin("course", 1);
        }

    }

    public void showUserInfo(LinearLayout loggedOutLayout, RelativeLayout loggedInLayout, RoundImageView avatarView, TextView nicknameView, UserBean user, UserInfoBean info, TextView collectView, TextView purchasedView, TextView playView, TextView moneyView) {
        // No user shows the logged-out layout. A user with a password, as set by onLoginSuccess,
        // shows the logged-in layout filled from info, which must then be non-null. A user without
        // a password changes nothing.
        if (user == null) {
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
        } else if (user.getPassword() != null) {
            loggedOutLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            nicknameView.setText(info.getNickname());
            ImageLoader.getInstance().displayImage(user.getIcon(), avatarView, ImageOptions.avatarOptions());
            collectView.setText(info.getCollect_c());
            purchasedView.setText(info.getPurchased_c());
            playView.setText(info.getPlay_c());
            moneyView.setText(info.getMoney());
        }

    }

    public void showLoggedOutState(RelativeLayout loggedInLayout, LinearLayout loggedOutLayout, TextView nicknameView, RoundImageView avatarView, UserBean user) {
        // Fills the nickname and avatar from the UserBean alone, making the logged-in layout
        // visible and hiding the other.
        loggedInLayout.setVisibility(View.VISIBLE);
        loggedOutLayout.setVisibility(View.GONE);
        nicknameView.setText(user.getNick_name());
        DisplayImageOptions options = ImageOptions.buildOptions(2130837682, 2130837682);
        ImageLoader.getInstance().displayImage(user.getIcon(), avatarView, options);
    }

    public void addCollectCount(TextView countView, int delta) {
        // The text must be a decimal integer or Integer.valueOf throws. Example: "3" with delta -1
        // gives 2, written to the application's info bean and to the view; "0" with -1 gives -1,
        // so nothing changes.
        int count = Integer.valueOf(countView.getText().toString()) + delta;
        if (count >= 0) {
            ((MyApplication) this.getActivity().getApplication()).getInfoBean().setCollect_c(String.valueOf(count));
            countView.setText(String.valueOf(count));
        }

    }

    public void hideViews(TextView textView, View otherView) {
        textView.setVisibility(View.GONE);
        otherView.setVisibility(View.GONE);
    }

    public void openTeacherApply(UserBean user, UserInfoBean info) {
        if (user != null) {
            // A user whose info is null is sent to login with a session-expired toast. A
            // certification status equal to the fixed certified text is toasted instead of opening
            // the application form.
            if (info != null) {
                if (!"已认证".equals(info.getCert_status())) {
                    Intent intent = new Intent(this.getActivity(), TeacherApplyActivity.class);
                    intent.putExtra("token", user.getAccess_token());
                    this.getActivity().startActivity(intent);
                } else {
                    ToastUtil.show2(this.getActivity(), info.getCert_status());
                }
            } else {
                this.openLogin("course", 1);
                ToastUtil.show2(this.getActivity(), "用户验证已过期，请重新登陆");
            }
        } else {
            this.openLogin("course", 1);
        }

    }

    public void openMyCourses(UserBean user, int course) {
        if (user != null) {
            Intent intent = new Intent(this.getActivity(), MyCourseActivity.class);
            intent.putExtra("course", course);
            // The token travels under the data key and the course number under course.
            intent.putExtra("data", user.getAccess_token());
            this.getActivity().startActivity(intent);
        } else {
            this.openLogin("course", 1);
        }

    }

    public void openInvite(UserInfoBean info, UserBean user) {
        if (info != null) {
            Intent intent = new Intent(this.getActivity(), InviteActivity.class);
            String income = info.getIncome();
            String allIncome = info.getAll_income();
            // Missing income figures become "0". user is read only when info is non-null, and must
            // then be non-null too.
            if (income == null) {
                income = "0";
            }

            if (allIncome == null) {
                allIncome = "0";
            }

            intent.putExtra("all_income", allIncome);
            intent.putExtra("income", income);
            intent.putExtra("token", user.getAccess_token());
            intent.putExtra("name", info.getNickname());
            intent.putExtra("id", info.getId());
            this.getActivity().startActivity(intent);
        } else {
            this.openLogin("course", 1);
        }

    }

    public void openProfileEditor(BaseFragment fragment) {
        MyApplication application = (MyApplication) this.getActivity().getApplication();
        UserBean user = application.getUserBean();
        UserInfoBean info = application.getInfoBean();
        Intent intent = new Intent(this.getActivity(), UpdataActivity.class);
        // Without a user the editor still opens, only with no extras, and the fragment gets its
        // result with request code 0.
        if (user != null) {
            intent.putExtra("icon", user.getIcon());
            intent.putExtra("token", user.getAccess_token());
            intent.putExtra("data", info);
        }

        fragment.startActivityForResult(intent, 0);
    }

    public void requestProfile(String url) {
        MyApplication.StringRequest(url, new ProfileInfoResponseListener(this), new ProfileErrorListener(this));
    }

    public void openLogin(String source, int requestType) {
        Intent intent = new Intent(this.getActivity(), LoginActivity.class);
        // The result returns to the activity's onActivityResult with request code 1.
        this.getActivity().startActivityForResult(intent, 1);
    }

    public void openFeedback() {
        Intent intent = new Intent(this.getActivity(), FeedbackActivity.class);
        this.getActivity().startActivity(intent);
    }

    public void requestMessages(String url) {
        // Success goes through MessageResponseListener, which also checks for new messages;
        // failures reach view.requestError.
        MyApplication.StringRequest(url, new MessageResponseListener(this), new MessageErrorListener(this));
    }

    public void showViews(TextView textView, View otherView) {
        textView.setVisibility(View.VISIBLE);
        otherView.setVisibility(View.VISIBLE);
    }

    public void openWallet(UserInfoBean info, UserBean user) {
        if (info != null) {
            Intent intent = new Intent(this.getActivity(), WalletActivity.class);
            String money = info.getMoney();
            // A missing balance is sent as "0"; as in openInvite, user must be non-null once info
            // is.
            if (money == null) {
                money = "0";
            }

            intent.putExtra("token", user.getAccess_token());
            intent.putExtra("money", money);
            this.getActivity().startActivity(intent);
        } else {
            this.openLogin("course", 1);
        }

    }
}
