/*
 * Second binding step: collects the holder name, a card ID and a province/city pair, then posts
 * them as step 2 on the default EventBus. The city picker dialog is built later by a
 * CityPickerTask posted to a Handler. The dialog reports back through onCitySelect, which stores
 * the pair that onClick checks.
 */
package com.belrotro.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.BankCardBean;
import com.belrotro.dialog.CityPickListener;
import com.belrotro.dialog.CityPickerDialog;
import com.belrotro.eventBean.EventBindingBean;
import com.belrotro.utils.ToastUtil;
import com.ypy.eventbus.EventBus;

/**
 * 2:填写银行卡信息
 * @ClassName:BankInfoFragment 
 */
public class BankInfoFragment extends BaseFragment implements CityPickListener{

	@ViewInject(R.id.bank_user_name)
	private EditText nameInput;
	@ViewInject(R.id.bank_id_input)
	private EditText cardInput;
	@ViewInject(R.id.bank_city_text)
	private TextView regionText;
	
	private String name;
	private String cardId;
	private String province;
	private String city;
	
	/**
	 * Null until the posted CityPickerTask runs; that task assigns it, not this class.
	 */
	CityPickerDialog cityPicker;

	@Override
	public View initView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup) {
		
		View	contentView = paramLayoutInflater.inflate( R.layout.fragment_bind_info,null );
		ViewUtils.inject( this, contentView ) ;
		return contentView;
	}
	

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
		Handler mHandler = new Handler();
		// Creating the dialog is put off to a later pass of the current thread's message loop
		// instead of being done inline.
		mHandler.post(new CityPickerTask(this));
		
	}
	@Override
	public void onCitySelect(String province, String city) {
		this.city = city;
		this.province = province;
		// The label joins province and city with two spaces.
		regionText.setText(this.province+"  "+this.city);
	}

	@OnClick( {R.id.bind_info_next,R.id.bank_city_text} )
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId==R.id.bind_info_next) {
			name = nameInput.getText().toString();
			cardId = cardInput.getText().toString();
			// All four values are required; province and city are set only by onCitySelect, so a
			// user who never picks a region is stopped here.
			if ( TextUtils.isEmpty(name) || TextUtils.isEmpty(cardId) || TextUtils.isEmpty(province) || TextUtils.isEmpty(city)  ) {
				ToastUtil.show2(getActivity(), "请填写完整资料");
				return;
			}
			BankCardBean data = new BankCardBean();
			data.setCardid(cardId);
			data.setName(name);
			data.setProvince(province);
			data.setCity(city);
			EventBus.getDefault().post( new EventBindingBean(2,"next",data));
		}
		if (viewId==R.id.bank_city_text) {
			cityPicker.show();
		}
	}

	@Override
	public void requestData() {
	}

	
}
