/*
 * Runs the app's main screen: five tab fragments share one container, and a flag records whether
 * the logged-in user is certified, which decides whether the last tab shows the teacher center or
 * the personal page. initContentView creates every fragment once, shows the find tab first, and
 * registers for EventBus events and a message broadcast; onDestroy undoes both registrations. Tab
 * clicks, activity results and EventBus events all go through showFragment, which hides the
 * current fragment, shows or adds the target, and records the target's tag in currentTag.
 * onActivityResult later reads currentTag to decide whether a certification change should switch
 * the visible page.
 */
package com.belrotro.rhinoceroscollege;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.activity.LoginActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseActivity;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.MessageBean;
import com.belrotro.bean.UserBean;
import com.belrotro.broadcast.MsgBroad;
import com.belrotro.broadcast.MsgListener;
import com.belrotro.eventBean.EventTeachSwapBean;
import com.belrotro.eventBean.EventTokenEndBean;
import com.belrotro.fragment.CharacterFragment;
import com.belrotro.fragment.MeFragment;
import com.belrotro.fragment.FindFragment;
import com.belrotro.fragment.LiveListFragment2;
import com.belrotro.fragment.TeacherCenterFragment;
import com.belrotro.fragment.VideoListFragment2;
import com.belrotro.widget.BadgeView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

//主界面，包括 首页，课程，发现，我是老师，我的共五个标签页
public class MainActivity extends BaseActivity implements MsgListener {
    // ============================================ 成员变量 Start ============================================
    @ViewInject(R.id.home)
    private TextView tabHome;// 首页
    @ViewInject(R.id.video)
    private TextView tabCourse;// 课程
    @ViewInject(R.id.tab_find)
    private TextView tabFind;// 发现
    @ViewInject(R.id.me_expert)
    private TextView tabCharacter;// 我是老师
    @ViewInject(R.id.tv_me)
    private TextView tabMe;// 我

    /**
     * Reassigned on every showFragment call, and each transaction is committed once.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    /**
     * Null until the first showFragment call, so that call adds a fragment without hiding
     * anything.
     */
    private BaseFragment currentFragment;
    /**
     * Passed to selectTab, which selects the tab whose constant matches and deselects the other
     * four.
     */
    private static final int indexHome = 1, indexCourse = 2, indexFind = 3, indexCharacter = 4, indexMe = 5;// 1.首页 2.课程 3.发现 4.我是老师 5.我
    /**
     * Holds the class simple name of the fragment last shown; onActivityResult compares against
     * it.
     */
    private String currentTag = "";// 当前界面
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
     * the toast.
     */
    private long lastBackPressTime;
    private LiveListFragment2 homeFragment;
    private VideoListFragment2 courseFragment;// 视频
    private CharacterFragment characterFragment;// 我是老师
    private FindFragment findFragment;// 发现
    private MeFragment meFragment;// 我的
    @ViewInject(R.id.tv_msg_prompt)
    private BadgeView msgBadge;
    /**
     * Chooses between certFragment and meFragment when the last tab is clicked or a certification
     * change arrives.
     */
    private boolean isCertified = false;// 是否已认证
    private MsgBroad msgReceiver;
    /**
     * Set only on the confirming second back press; onDestroy then calls System.exit(0).
     */
    private boolean shouldExit = false;// 退出时彻底关闭应用
    private TeacherCenterFragment certFragment;// 老师信息界面
    // ============================================ 成员变量 End ============================================


    // ============================================ 生命周期 Start ============================================
    /**
     * 初始化contentView
     */
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_main);
        ViewUtils.inject(this);
        // The guard avoids registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragmentManager = getSupportFragmentManager();
        // All tab fragments are created up front and reused, so switching tabs hides and shows
        // them instead of recreating them.
        homeFragment = new LiveListFragment2();
        courseFragment = new VideoListFragment2();
        characterFragment = new CharacterFragment();
        findFragment = new FindFragment();
        meFragment = new MeFragment();
        certFragment = new TeacherCenterFragment();

        // currentFragment is still null here, so the find fragment is simply added.
        showFragment(findFragment, FindFragment.class.getSimpleName());
        tabFind.setSelected(true);

        updateCertified();
        // The badge starts hidden until onMessages reports a non-zero count.
        msgBadge.setBadgeMargin(0);
        msgBadge.setBadgePosition(2);
        msgBadge.hide();

        // The receiver is given this activity as its listener and is unregistered in onDestroy.
        msgReceiver = new MsgBroad(this);
        IntentFilter intentFilter = new IntentFilter("com.belrotro.broadcast.MsgBroad");
        registerReceiver(msgReceiver, intentFilter);
    }

    // 根据已登录用户的认证状态更新isCertified
    private void updateCertified() {
        UserBean bean = ((MyApplication) getApplication()).getUserBean();
        // With no user or an empty password, isCertified keeps its current value, which is false
        // at startup.
        if (bean != null && !TextUtils.isEmpty(bean.getPassword())) {
            // The two checks are complementary, so exactly one assignment runs.
            if ("已认证".equals(bean.getCert_status())) {
                isCertified = true;
            }
            if (!"已认证".equals(bean.getCert_status())) {
                isCertified = false;
            }
        }
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {

    }

    @Override
    public void onMessages(int count, ArrayList<MessageBean> messageBeans) {
        // A count of 0 hides the badge; a count of 3, for example, shows "3".
        if (count == 0) {
            msgBadge.hide();
        } else {
            msgBadge.setText(count + "");
            msgBadge.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 re-reads the user's certification. For example, becoming certified while
        // on the home tab switches to the teacher center, but on the character or find tab only
        // the flag changes and the visible page stays.
        if (resultCode == 1) {
            UserBean bean = ((MyApplication) getApplication()).getUserBean();
            if ("已认证".equals(bean.getCert_status())) {
                isCertified = true;
                if (currentTag.equals(CharacterFragment.class.getSimpleName())
                        || currentTag.equals(FindFragment.class.getSimpleName())) {
                    return;
                }
                showFragment(certFragment, TeacherCenterFragment.class.getSimpleName());
            }
            if (!"已认证".equals(bean.getCert_status())) {
                isCertified = false;
                if (currentTag.equals(CharacterFragment.class.getSimpleName())
                        || currentTag.equals(FindFragment.class.getSimpleName())) {
                    return;
                }
                showFragment(meFragment, MeFragment.class.getSimpleName());
            }
        }
        // Result code 3 resets the message count and badge, clears certification and replaces the
        // me and teacher-center fragments with fresh instances.
        if (resultCode == 3) {
            ((MyApplication) getApplicationContext()).setMsgCount(0);
            msgBadge.hide();
            isCertified = false;
            BaseFragment meFragment = (BaseFragment) fragmentManager.findFragmentByTag(MeFragment.class
                    .getSimpleName());
            BaseFragment certFragment = (BaseFragment) fragmentManager
                    .findFragmentByTag(TeacherCenterFragment.class.getSimpleName());

            // Existing instances are found by tag and removed, so the new ones created below can
            // be added under the same tags.
            if (certFragment != null) {
                (fragmentManager.beginTransaction()).remove(certFragment).commit();
            }
            if (meFragment != null) {
                (fragmentManager.beginTransaction()).remove(meFragment).commit();
            }
            this.certFragment = new TeacherCenterFragment();
            this.meFragment = new MeFragment();
            // The fresh me fragment is not yet added, so showFragment hides the current fragment
            // and adds this one.
            showFragment(this.meFragment, MeFragment.class.getSimpleName());
        }
        // Result code 911 closes this activity.
        if (resultCode == 911) {
            finish();
        }
    }


    // ============================================ 生命周期 End ============================================

    // ============================================ UI操作 Start ============================================
    private void selectTab(int index) {
        tabHome.setSelected(index == indexHome);
        tabCourse.setSelected(index == indexCourse);
        tabFind.setSelected(index == indexFind);
        tabCharacter.setSelected(index == indexCharacter);
        tabMe.setSelected(index == indexMe);
    }

    /**
     * If mFragment is null nothing is committed, though currentTag is still updated.
     */
    private void showFragment(BaseFragment mFragment, String tag) {
        transaction = fragmentManager.beginTransaction();
        currentTag = tag;
        if (mFragment != null) {
            if (currentFragment == null) {
                transaction.add(R.id.container, mFragment, tag);
            } else {
                // A fragment already in the container is shown again; one not yet added is added
                // under its tag, so later findFragmentByTag lookups find it.
                if (mFragment.isAdded()) {
                    transaction.hide(currentFragment).show(mFragment);
                } else {
                    transaction.hide(currentFragment).add(R.id.container, mFragment, tag);
                }
            }
            currentFragment = mFragment;
            // Permits the commit even after the activity's state has been saved.
            transaction.commitAllowingStateLoss();
        }

    }

    // ============================================ UI操作 End ============================================

    // ============================================ 事件响应 Start ============================================
    @OnClick({R.id.home, R.id.video, R.id.tab_find, R.id.me_expert, R.id.me})
    public void onClick(View view) {
        // Each case first shows the tab's fragment and then updates the tab highlight.
        switch (view.getId()) {
            case R.id.home:// 首页
                showFragment(homeFragment, LiveListFragment2.class.getSimpleName());
                selectTab(indexHome);
                break;
            case R.id.video:// 课程
                showFragment(courseFragment, VideoListFragment2.class.getSimpleName());
                selectTab(indexCourse);
                break;
            case R.id.tab_find:// 发现
                showFragment(findFragment, FindFragment.class.getSimpleName());
                selectTab(indexFind);
                break;
            case R.id.me_expert:// 我是老师
                showFragment(characterFragment, CharacterFragment.class.getSimpleName());
                selectTab(indexCharacter);
                break;
            case R.id.me:
                // The last tab shows the teacher center when the user is certified, and the me
                // page otherwise.
                if (isCertified) {
                    showFragment(certFragment, TeacherCenterFragment.class.getSimpleName());
                } else {
                    showFragment(meFragment, MeFragment.class.getSimpleName());
                }
                selectTab(indexMe);
                break;
        }
    }

    // ============================================ 事件响应 End ============================================

    @Override
    public void requestData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initContentView.
        if (msgReceiver != null) {
            this.unregisterReceiver(msgReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only the double-back-press exit sets shouldExit, so ordinary destruction does not end
        // the process.
        if (shouldExit) {
            System.exit(0);
        }
    }

    /**
     * Toggles certification and swaps the visible page to match: a certified user goes to the me
     * page, an uncertified one to the teacher center.
     */
    public void onEvent(EventTeachSwapBean e) {
        if (isCertified) {
            isCertified = false;
            showFragment(meFragment, MeFragment.class.getSimpleName());
        } else {
            isCertified = true;
            showFragment(certFragment, TeacherCenterFragment.class.getSimpleName());
        }
    }

    public void onEvent(EventTokenEndBean e) {
        // Clears certification and opens the login screen with request code 1; its result comes
        // back through onActivityResult.
        isCertified = false;
        jumpActivity(this, LoginActivity.class, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a press at t=10000 shows the toast and records the time. A second press
            // at t=11500, 1500 ms later, exits; one at t=12500 would only show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Before finishing, calls cancelAll with the tag "v" on the application's string
                // queue.
                MyApplication.getStringQueue().cancelAll("v");
                shouldExit = true;
                finish();
            }
        } else {
            // Other keys go to the default handling, and its result is returned.
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
