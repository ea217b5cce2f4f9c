/*
 * Runs a three-step application wizard, with a domain step, an identity step and an info step,
 * each a fragment stacked in one container. The fragments post EventApplyTeacherBean events
 * through EventBus; onEvent copies their fields into applyData, moves forward with showFragment or
 * back with goBack, and sets the step flags that updateStepIndicators paints. The final submit
 * hands applyData and the intent's token to the presenter, whose completion closes the activity
 * and whose error shows the waiting view's error state. The activity registers on EventBus in
 * initContentView and unregisters in onDestroy.
 */
package com.belrotro.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventApplyTeacherBean;
import com.belrotro.fragment.ApplyDomainFragment;
import com.belrotro.fragment.ApplyIdFragment;
import com.belrotro.fragment.ApplyInfoFragment;
import com.belrotro.inteface.StringListView;
import com.belrotro.presenter.TeacherApplyPresenter;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.RetryListener;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TeacherApplyActivity extends BaseActivity implements StringListView, ActionBarClickListener {
	@ViewInject(R.id.actionbar) private ActionbarView actionBar;
	@ViewInject(R.id.loading_view) private WaitingView waitingView;

	@ViewInject(R.id.step_one_title) private TextView stepOneTitle;
	@ViewInject(R.id.step_two_title) private TextView stepTwoTitle;
	@ViewInject(R.id.step_three_title) private TextView stepThreeTitle;

	@ViewInject(R.id.step_one_subtitle) private TextView stepOneSubtitle;
	@ViewInject(R.id.step_two_subtitle) private TextView stepTwoSubtitle;
	@ViewInject(R.id.step_three_subtitle) private TextView stepThreeSubtitle;

	@ViewInject(R.id.step_one_label) private TextView stepOneLabel;
	@ViewInject(R.id.step_two_label) private TextView stepTwoLabel;
	@ViewInject(R.id.step_three_label) private TextView stepThreeLabel;

	/**
	 * fragments is the back stack and fragmentIndex points at the visible entry; showFragment and
	 * goBack keep fragmentIndex equal to fragments.size() - 1.
	 */
	private List<Fragment> fragments;
	private FragmentManager fragmentManager;
	private int fragmentIndex = 0;

	/**
	 * stepOneSelected is never changed, so the first step stays lit; onEvent toggles the other two
	 * flags.
	 */
	private boolean stepOneSelected = true;
	private boolean stepTwoSelected = false;
	private boolean stepThreeSelected = false;
	private String token;
	private EventApplyTeacherBean applyData;
	private TeacherApplyPresenter applyPresenter;

	/**
	 * Hides the visible fragment instead of removing it, so goBack can show it again with its
	 * state. Example: [domain] at index 0 becomes [domain, id] at index 1.
	 */
	private void showFragment(Fragment current) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(fragments.get(fragmentIndex));
		transaction.add(R.id.fragment_container, current).commit();
		fragments.add(current);
		fragmentIndex ++;
		updateStepIndicators();
	}

	/**
	 * Removes the visible fragment from both the transaction and the list before decrementing, so
	 * [domain, id, info] at index 2 becomes [domain, id] at index 1 with id shown.
	 */
	private void goBack() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.remove(fragments.get(fragmentIndex));
		fragments.remove(fragmentIndex);
		fragmentIndex --;// 这是当前的
		Fragment current = fragments.get(fragmentIndex);// 这是即将显示的
		transaction.show(current).commit();
		updateStepIndicators();
	}

	private void initFirstFragment() {
		fragments = new ArrayList<Fragment>();
		fragmentManager = getSupportFragmentManager();
		ApplyDomainFragment domainFragment = new ApplyDomainFragment();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.fragment_container, domainFragment, "ApplyDomainFragment").commit();
		fragments.add(domainFragment);
		updateStepIndicators();
	}

	/**
	 * Each flag sets the selected state of that step's label, title and subtitle together.
	 */
	private void updateStepIndicators() {
		stepOneLabel.setSelected(stepOneSelected);
		stepOneTitle.setSelected(stepOneSelected);
		stepOneSubtitle.setSelected(stepOneSelected);

		stepTwoTitle.setSelected(stepTwoSelected);
		stepTwoSubtitle.setSelected(stepTwoSelected);
		stepTwoLabel.setSelected(stepTwoSelected);

		stepThreeTitle.setSelected(stepThreeSelected);
		stepThreeSubtitle.setSelected(stepThreeSelected);
		stepThreeLabel.setSelected(stepThreeSelected);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_teacher_apply);
		EventBus.getDefault().register(this);
		// inject must run before actionBar is used and before initFirstFragment, because
		// updateStepIndicators reads injected views.
		ViewUtils.inject(this);

		actionBar.setTab(49);
		actionBar.setListener(this);
		initFirstFragment();
		applyData = new EventApplyTeacherBean();
		applyPresenter = new TeacherApplyPresenter(this, this);
		token = getIntent().getStringExtra("token");
	}

	@Override
	public void initListener() {
	}

	/**
	 * The id of the clicked view carried in the event picks the action. Each step flag is set
	 * before showFragment or goBack, so the indicator refresh inside them sees the new value.
	 */
	public void onEvent(EventApplyTeacherBean data) {
		switch (data.v.getId()) {
		case R.id.button_apply_back:
			// Going back clears the pass flag of the step being left.
			applyData.setInputPassId(false);
			stepTwoSelected = false;
			goBack();
			break;
		case R.id.btn_apply_for_complete:
			applyData.setDomain(data.getDomain());
			ApplyIdFragment idFragment = new ApplyIdFragment();
			stepTwoSelected = true;
			showFragment(idFragment);
			break;
		case R.id.apply_info_back:
			applyData.setInputPassInfo(false);
			stepThreeSelected = false;
			goBack();
			break;
		case R.id.submit:
			// The info fields are merged into the same applyData that already holds the domain and
			// identity fields from the earlier steps.
			applyData.setPhone(data.getPhone());
			applyData.setEmail(data.getEmail());
			applyData.setIntro(data.getIntro());
			applyData.setLogo(data.getLogo());

			applyData.setInputPassInfo(true);
			waitingView.showLoading();
			applyPresenter.applyTeacher("http://www.app-host.example/app/user/reg_lect", applyData, token);
			break;
		case R.id.nextStep:
//			把Id信息准备好
			applyData.setName(data.getName());
			applyData.setCardId(data.getCardId());
			applyData.setCardIdImg(data.getCardIdImg());
			applyData.setValidQualImg(data.getValidQualImg());

			applyData.setInputPassId(true);
			ApplyInfoFragment infoFragment = new ApplyInfoFragment();
			stepThreeSelected = true;
			if(applyData.isInputPassId()){
				showFragment(infoFragment);
			}else{
				return;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void requestData() {

	}

	@Override
	public void requestComplete(Object data) {
		// The presenter's result is cast to a String and passed on unchanged.
		String r = (String) data;
		onRegisterSuccess(r);
	}

	@Override
	public void requestError(String data) {
		// A null RetryListener is passed, so this error state has no retry action.
		waitingView.showError((RetryListener) null);
	}

	public void onRegisterSuccess(String data) {
		waitingView.hideLoading();
		finish();
	}

	@Override
	public void onActionClick(EventActionBarClickBean data) {
		if (data.v.getId() == R.id.main_imgview_back) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
