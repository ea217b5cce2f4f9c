/*
 * Runs a three-step bank card binding flow, putting one fragment per step into R.id.container and
 * lighting the matching step indicator. The step fragments report progress as EventBindingBean
 * events over EventBus, so the activity registers in initContentView and unregisters in onDestroy.
 * onEvent gathers each step's fields into one BankCardBean, and the last step returns that bean to
 * the caller and closes.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.BankCardBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventBindingBean;
import com.belrotro.fragment.BankCardFragment;
import com.belrotro.fragment.BankCardNumberFragment;
import com.belrotro.fragment.BankInfoFragment;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.ypy.eventbus.EventBus;

public class BindingCardActivity extends BaseActivity implements ActionBarClickListener{
	
	@ViewInject(R.id.actionbarView)
	private ActionbarView actionbarView;
	@ViewInject(R.id.text_step1)
	private TextView step1Text;
	@ViewInject(R.id.text_step2)
	private TextView step2Text;
	@ViewInject(R.id.text_step3)
	private TextView step3Text;
	@ViewInject(R.id.marker1)
	private TextView step1Marker;
	@ViewInject(R.id.marker2)
	private TextView step2Marker;
	@ViewInject(R.id.marker3)
	private TextView step3Marker;
	
	private FragmentManager fragmentManager;
	/**
	 * Filled in piece by piece: bank id and name from step one, then holder name, card number,
	 * province and city from step two.
	 */
	private BankCardBean bankCard;
	/**
	 * Read from the launching intent and handed only to the third fragment.
	 */
	private String token;
	
	/**
	 * Only switches highlights on; a step is never unhighlighted, and any value other than 2 or 3
	 * does nothing.
	 */
	private void updateStepIndicator(int from) {
		if (from == 2) {// 第二步
			step2Text.setSelected(true);
			step2Marker.setSelected(true);
		}
		if (from == 3) {// 第三步
			step3Text.setSelected(true);
			step3Marker.setSelected(true);
		}
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_binding_card);
		// Paired with the unregister in onDestroy; without it onEvent would receive none of the
		// fragments' events.
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);
		// 设置标题栏
		actionbarView.setTab(17);
		actionbarView.setListener(this);
		// 设置第一步高亮显示
		step1Marker.setSelected(true);
		step1Text.setSelected(true);
		fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction()
				.add(R.id.container, new BankCardNumberFragment()).commit();
		token = this.getIntent().getStringExtra("token");
		bankCard = new BankCardBean();
	}

	@Override
	public void initListener() {
	}

	@Override
	public void requestData() {
	}
	@Override
	public void onActionClick(EventActionBarClickBean event) {
		// 点击了返回
		if (event.v.getId() == R.id.main_imgview_back) {
			this.finish();
		}
	}
	public void onEvent(EventBindingBean event) {
		// Each page check is a separate if keyed on the step that sent the event; the action test
		// matches only when action is the same String object as the literal "next", since ==
		// compares references.
		if (event.page == 1 && event.action == "next") {
			// 将第一个Fragment换成第二个Fragment
			fragmentManager.beginTransaction()
					.replace(R.id.container, new BankInfoFragment()).commit();
			updateStepIndicator(2);
			bankCard.setBankid(event.cardBean.getBankid());
			bankCard.setBankname(event.cardBean.getBankname());
		}
		if (event.page == 2 && event.action == "next") {
			// 将第二个Fragment换成第三个Fragment
			bankCard.setName(event.cardBean.getName());
			bankCard.setCardid(event.cardBean.getCardid());
			bankCard.setProvince(event.cardBean.getProvince());
			bankCard.setCity(event.cardBean.getCity());
			// The third fragment gets the gathered card and the token through its arguments, not
			// through events.
			Fragment fragment = new BankCardFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", bankCard);
			bundle.putString("token", token);
			fragment.setArguments(bundle);
			fragmentManager.beginTransaction()
					.replace(R.id.container, fragment).commit();
			updateStepIndicator(3);
		}
		if (event.page == 3 && event.action == "next") {
			// 返回到上一个Activity,带回银行卡信息
			Intent it = new Intent();
			it.putExtra("data", bankCard);
			// Result code 0 carries the finished BankCardBean under "data".
			this.setResult(0, it);
			this.finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
