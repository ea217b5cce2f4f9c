/*
 * First binding step: collects a card number and a bank chosen from a fixed list, checks both, and
 * posts them as step 1 on the default EventBus. initListeners fills bankNames from bankArray and
 * binds the spinner adapter. BankSpinnerListener copies the chosen entry into selectedBank, which
 * onClick checks.
 */
package com.belrotro.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.adapter.StringAdapter;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.BankCardBean;
import com.belrotro.eventBean.EventBindingBean;
import com.belrotro.utils.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 1:填写银行卡号
 * @ClassName:BankCardNumberFragment 
 */
public class BankCardNumberFragment extends BaseFragment{

	@ViewInject(R.id.bank_card_number_input)
	private EditText cardNumberInput;
	@ViewInject(R.id.bank_card_bank)
	private Spinner bankSpinner;
	/**
	 * Index 0 is a placeholder that onClick treats as no choice.
	 */
	private String[] bankArray = {"请选择","工商银行","建设银行","交通银行","中国银行","招商银行","农业银行","邮政储蓄银行","中信银行","浦发银行","广发银行","民生银行","光大银行","华夏银行","兴业银行"};
	List<String> bankNames;
	/**
	 * Stays empty until the spinner reports a selection; onClick rejects "" just like the
	 * placeholder.
	 */
	String selectedBank = "";
	private StringAdapter bankAdapter;
	

	@Override
	public View initView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup) {
		
		View	contentView = paramLayoutInflater.inflate( R.layout.fragment_bind_number,null );
		ViewUtils.inject( this, contentView ) ;
		
		return contentView;
	}
	@Override
	protected void initViews() {
		bankSpinner.setOnItemSelectedListener(new BankSpinnerListener(this));
		
	}
	@Override
	protected void initListeners() {
		bankNames = new ArrayList<String>();
		Collections.addAll(bankNames, bankArray );
		bankAdapter = new StringAdapter(getActivity(), bankNames, R.layout.item_string_spinner);
		bankSpinner.setAdapter(bankAdapter);
	}
	
	@Override
	public void requestData() {
		
	}

	@OnClick(R.id.bind_bank_card_next)
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId==R.id.bind_bank_card_next) {
			String cardInput = cardNumberInput.getText().toString();
			if (cardInput ==null || "".equals(cardInput) ) {
				ToastUtil.show2(getActivity(), "请输入银行卡号");
				return;
			}
			// Ten characters or fewer are rejected, so at least eleven are needed: "1234567890"
			// fails, "12345678901" passes.
			if (cardInput.length()<=10) {
				ToastUtil.show2(getActivity(), "卡号格式不正确");
				return;
			}
			if ("".equals(selectedBank) || "请选择".equals( selectedBank )) {
				ToastUtil.show2(getActivity(), "请选择所在银行");
				return;
			}
			BankCardBean data = new BankCardBean();
			// The card number goes into bankid and the bank name into bankname, the two fields
			// BankCardFragment reads for its display.
			data.setBankid(cardInput);
			data.setBankname(selectedBank);
			EventBus.getDefault().post( new EventBindingBean(1,"next",data));
		}
	}
	
}
