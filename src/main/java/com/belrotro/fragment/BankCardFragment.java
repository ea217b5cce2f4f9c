/*
 * Shows the result of binding a bank card and sends the binding request. initArguments supplies
 * the collected BankCardBean and an access token. requestData builds the set_bank URL for
 * RequestPresenter. requestComplete passes the returned status string to showResult, and
 * requestError only changes the status text. The next button posts step 3 on the default EventBus.
 */
package com.belrotro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.base.RequestCallback;
import com.belrotro.bean.BankCardBean;
import com.belrotro.eventBean.EventBindingBean;
import com.belrotro.presenter.RequestPresenter;
import com.ypy.eventbus.EventBus;

import java.net.URLEncoder;

/**
 * 第三步:绑定结果
 * @ClassName:BankCardFragment 
 */
public class BankCardFragment extends BaseFragment implements RequestCallback{

	@ViewInject(R.id.bind_bank_status)
	private TextView statusText;
	@ViewInject(R.id.bind_bank_detail)
	private RelativeLayout bankInfoLayout;
	@ViewInject(R.id.bank_info_name)
	private TextView bankNameText;
	@ViewInject(R.id.bank_card_number)
	private TextView cardTailText;
	
	private BankCardBean bankCard;
	private RequestPresenter request;
	private String accessToken;
	
	public void showResult(String resultStatus) {
		// Only the status "1" counts as success; any other value, null included, shows the failure
		// text.
		if ("1".equals(resultStatus)) {
			statusText.setText("成功添加以下银行卡");
			bankInfoLayout.setVisibility(View.VISIBLE);
			bankNameText.setText(bankCard.getBankname());
			String cardNumber = bankCard.getBankid();
			try {
				// Shows the last four characters of bankid, for example "6222021234567890" gives
				// "尾号7890"; a null or shorter value throws, the exception is swallowed, and the
				// tail text stays as it was.
				String tailNumber = cardNumber.substring(cardNumber.length()-4 , cardNumber.length());
				cardTailText.setText("尾号" + tailNumber);
			} catch (Exception e) {
			}
		}
		else {
			statusText.setText("添加银行卡失败");
		}
	}


	@Override
	protected void initArguments(Bundle bundle) {
		bankCard = (BankCardBean) bundle.getSerializable("data");
		accessToken = bundle.getString("token");
	}
	
	@Override
	public View initView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup) {
		View	contentView = paramLayoutInflater.inflate( R.layout.fragment_bind_end,null );
		ViewUtils.inject( this, contentView ) ;
		return contentView;
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		request = new RequestPresenter(getActivity(), this);
	}
	
	@OnClick(R.id.bind_bank_next)
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId==R.id.bind_bank_next) {
			BankCardBean data = new BankCardBean();
			// The bean sent is empty, so only the step number 3 and the "next" tag carry
			// information, following the 1 and 2 posted by the earlier binding fragments.
			EventBus.getDefault().post( new EventBindingBean(3,"next",data));
		}
	}

	@Override
	public void requestComplete(Object result) {
		String  result2 = (String) result;
		showResult(result2);
	}

	@Override
	public void requestData() {
		String cardName = null;
		String cardId =null;
		String cardProvince =null;
		String cardCity = null;
		try {
			// Text fields are URL-encoded as UTF-8; if one throws, it and the fields after it stay
			// null, and String.format writes them as "null".
			cardId =URLEncoder.encode(bankCard.getBankname(), "UTF-8");
			cardName =URLEncoder.encode(bankCard.getName(), "UTF-8");
			cardProvince = URLEncoder.encode(bankCard.getProvince(),"UTF-8");
			cardCity =  URLEncoder.encode(bankCard.getCity(),"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// bankid and cardid go into the query unencoded; the format puts the encoded bank name
		// under bankname and the raw bankid under bankid.
		String bankName = bankCard.getBankid();
		String cardNumber = bankCard.getCardid();
		//绑定银行卡接口
		String url = String.format("https://www.courses.example/app/user/set_bank?access_token=%s&name=%s&cardid=%s&bankname=%s&bankid=%s&province=%s&city=%s", 
				accessToken,cardName,cardNumber,cardId,bankName,cardProvince,cardCity);
		request.loadData( url );
	}

	@Override
	public void requestError(String error) {
		statusText.setText("网络有点糟糕..");
	}

	
	
	
}
