/*
 * Runs a three-step password recovery flow inside one fragment container. It starts with a phone
 * verification fragment. EventBus events from later buttons swap in the set-password fragment and
 * then the result fragment, each time handing on the FindPasswordBean from the event. The activity
 * registers with EventBus in initContentView and unregisters in onDestroy. onEvent depends on
 * fragmentManager, which is only assigned in showFirstStep, so that step must run before any event
 * arrives.
 */
package com.belrotro.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.base.BaseActivity;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.FindPasswordBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventPasswordBean;
import com.belrotro.fragment.PhoneVerifyFragment;
import com.belrotro.fragment.ResetPasswordResultFragment;
import com.belrotro.fragment.SetPasswordFragment;
import com.belrotro.rhinoceroscollege.R;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.ypy.eventbus.EventBus;

/**
 * 找回密码实体页面
 */
public class FindPassWordActivity extends BaseActivity implements ActionBarClickListener
{
    @ViewInject(R.id.step1_tab)
    private TextView step1Tab;
    @ViewInject(R.id.step1_label)
    private TextView step1Label;

    @ViewInject(R.id.step2_tab)
    private TextView step2Tab;
    @ViewInject(R.id.step2_label)
    private TextView step2Label;

    @ViewInject(R.id.step3_tab)
    private TextView step3Tab;
    @ViewInject(R.id.step3_label)
    private TextView step3Label;

    @ViewInject(R.id.action_bar)
    private ActionbarView actionBar;

    private FragmentManager fragmentManager;

    /**
     * Only ever sets the given step's tab and label to selected and never clears the others, so
     * after the flow reaches step 3 all three steps show as selected; a step outside 1..3 changes
     * nothing.
     */
    private void selectStep(int step)
    {
        if (step == 1)
        {
            step1Tab.setSelected(true);
            step1Label.setSelected(true);
        }
        if (step == 2)
        {
            step2Tab.setSelected(true);
            step2Label.setSelected(true);
        }
        if (step == 3)
        {
            step3Tab.setSelected(true);
            step3Label.setSelected(true);
        }
    }

    private void showFirstStep()
    {
        // Kept in a field because onEvent reuses it for the later replace transactions.
        fragmentManager = getSupportFragmentManager();

        PhoneVerifyFragment phoneFragment = new PhoneVerifyFragment();
        // Uses add because the container starts empty; the later steps use replace so only one
        // step fragment is attached at a time.
        fragmentManager.beginTransaction().add(R.id.fragment_view, phoneFragment).commit();

        selectStep(1);
    }

    private FindPasswordBean passwordBean;

    @Override
    public void initContentView()
    {
        setContentView(R.layout.activity_find_password);
        // Registers before the first fragment is added, so events that fragment posts reach
        // onEvent.
        EventBus.getDefault().register(this);
        ViewUtils.inject(this);
        actionBar.setTab(54);
        actionBar.setListener(this);
        showFirstStep();

    }

    @Override
    public void initListener()
    {

    }


    @Override
    public void requestData()
    {

    }

    @Override
    public void onActionClick(EventActionBarClickBean event)
    {
        switch (event.v.getId())
        {
            case R.id.main_imgview_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in initContentView.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventPasswordBean event)
    {
        // The verify-code button's event moves to step 2, and the event's bean becomes the "data"
        // argument of the set-password fragment.
        if (event.v.getId() == R.id.get_verify_code_btn)
        {
            passwordBean = event.bean;
            BaseFragment setPwdFragment = new SetPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", passwordBean);
            setPwdFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_view, setPwdFragment).commit();

            selectStep(2);
        }
        // The submit button's event moves to step 3 and hands the same kind of bean to the result
        // fragment under the same "data" key.
        if(event.v.getId() == R.id.password_submit_btn){
            passwordBean = event.bean;
            BaseFragment setPwdFragment = new ResetPasswordResultFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", passwordBean);
            setPwdFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_view, setPwdFragment).commit();

            selectStep(3);
        }
    }
}
