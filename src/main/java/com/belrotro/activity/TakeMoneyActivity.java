/*
 * Lets the user withdraw part of an income balance to a bound bank card. initContentView reads the
 * token, income and phone from the launching intent, requestData asks the presenter for the card
 * list, and onRefreshSuccess turns each card into a selectable row whose tag is its index in
 * cards. Row clicks go to onClick, while the bind, send-code and confirm buttons go through
 * OnClick; confirm validates the code, the card and the amount before asking the presenter to
 * submit. Returning from BindingCardActivity rebuilds the list with the new card first, and
 * refreshBankCards broadcasts the amount and closes the screen.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.BankCardBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.BankCardView;
import com.belrotro.presenter.BankCardPresenter;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.LogUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

import java.util.ArrayList;
import java.util.List;

public class TakeMoneyActivity extends BaseActivity implements OnClickListener, BankCardView, ActionBarClickListener {
	@ViewInject(R.id.take_money_actionbar) private ActionbarView actionBar;

	@ViewInject(R.id.card_container) private LinearLayout cardContainer;
	@ViewInject(R.id.amount_edit) private EditText amountEdit;
	@ViewInject(R.id.phone_text) private TextView phoneText;
	@ViewInject(R.id.code_edit) private EditText codeEdit;
	@ViewInject(R.id.prompt_send) TextView sendCodeButton;

	/**
	 * Id of the selected card. It is set to the first card when the list is built and replaced on
	 * every row click, and submitWithdraw refuses to go on while it is empty.
	 */
	private String bankId;
	private String token;
	private String income;
	private String phone;
	/**
	 * Kept in a field because refreshBankCards sends it in the broadcast after a submission.
	 */
	private double amount;
	private String code;

	/**
	 * Holds the rows in the same order as cards, so a row's tag indexes both lists.
	 */
	private List<RelativeLayout> cardViews;
	private List<BankCardBean> cards = new ArrayList<BankCardBean>();
	private BankCardPresenter presenter;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_withdraw);
		ViewUtils.inject(this);
		actionBar.setTab(16);
		actionBar.setListener(this);
		presenter = new BankCardPresenter(this, this);
		token = getIntent().getStringExtra("token");
		income = getIntent().getStringExtra("income");
		phone = getIntent().getStringExtra("phone");
		phoneText.setText(phone);
		// A missing income is treated as "0", so the hint shows a zero limit and the later
		// Double.valueOf(income) has a number to parse.
		if(TextUtils.isEmpty(income)){
			income = "0";
		}
		amountEdit.setHint("本次最多转出"+income+"元");
		// sendSmsCode posts to this handler and onDestroy clears it.
		handler = new Handler();
	}

	@Override
	public void initListener() {
	}

	@Override
	public void requestData() {
		String reguestUrl = String.format("http://www.app-host.example/app/user/bank_list?access_token=%s", token);
		presenter.loadBankCards(reguestUrl);
	}

	@OnClick({R.id.bind_card_layout, R.id.prompt_send, R.id.btn_confirm})
	public void OnClick(View view){
		// Repeated taps within the throttle window are dropped before any branch runs.
		if(ClickThrottle.isFastClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.bind_card_layout:
			Intent intent = new Intent(this, BindingCardActivity.class);
			intent.putExtra("token", token);
			// Request code 0 is not checked in onActivityResult, which reacts to any result that
			// carries data.
			startActivityForResult(intent, 0);
			break;
		case R.id.prompt_send:
			sendSmsCode();
			break;
		case R.id.btn_confirm:
			submitWithdraw();
			break;
		}
	}

	Handler handler;
	int countdown = 60;

	private void sendSmsCode(){
		if(!TextUtils.isEmpty(phone)){

			// The countdown task is posted before the code request is sent, so it starts whatever
			// the request's outcome.
			handler.post(new TakeMoneyCountdownTask(TakeMoneyActivity.this));

			String url = String.format("http://www.app-host.example/sms/post?send_no=%s&type=1", phone);
			presenter.sendVerifyCode(url);

		}else{
			ToastUtil.show2(this, "请输入您的手机号~");
		}
	}

	/**
	 * The checks run in the order code, card, amount, and each stops at the first failure with a
	 * toast.
	 */
	private void submitWithdraw() {
		code = codeEdit.getText().toString();
		if(TextUtils.isEmpty(code)){
			ToastUtil.show2(this, "请您输入验证码");
			return;
		}
		if(TextUtils.isEmpty(bankId)){
			ToastUtil.show2(this, "请您输入银行卡号");
			return;
		}

		String amountString = amountEdit.getText().toString();
		if(!TextUtils.isEmpty(amountString)){
			try {
				// Input that fails to parse, such as "12a", is logged and answered with a toast
				// instead of being submitted.
				amount = Double.valueOf(amountString);
			} catch (Exception e) {
				LogUtils.logInfo(e.getMessage());
				ToastUtil.show2(this, "请输入正确数字");
				return;
			}
			double incomeDouble = Double.valueOf(income);
			// Example: income "100" and input "150" give 150.0 > 100.0, so a toast is shown and
			// the field is cleared; input "0" falls to the next branch instead.
			if(amount > incomeDouble){
				ToastUtil.show2(this, "您的可提现余额不足，请重新输入");
				amountEdit.setText("");
			}else if(amount == 0){
				ToastUtil.show2(this, "提现金额不能为0");
				amountEdit.setText("");
			} else {
				// %s on a double prints Java's default form, so input "50" is sent as
				// out_money=50.0.
				String requestUrl = String.format("https://www.app-host.example/app/user/fi2?access_token=%s&bank_id=%s&captcha_phone=%s&captcha_code=%s&out_money=%s", token, bankId, phone, code, amount);
				presenter.submitBankCard(requestUrl);
			}
		}else{
			ToastUtil.show2(this, "请输入要提现的金额");
		}
	}

	@Override
	public void onError2(String message) {
		ToastUtil.show2(this, "网络有点糟糕，请重新再试一次");
	}

	@Override
	public void onRefreshSuccess(List<BankCardBean> data) {
		if(data!=null){
			cards.addAll(data);
		}
		BankCardBean bankCard;
		cardViews = new ArrayList<RelativeLayout>();
		RelativeLayout cardView = null;
		// Each row gets 10dp top, left and right margins, a bank name that is blank when missing
		// or the literal "null", and the last four digits of the card id.
		for(int i = 0; i < data.size(); i++){
			bankCard = data.get(i);
			cardView = (RelativeLayout) View.inflate(this, R.layout.layout_card_simple, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int margin = WindowUils.dip2px(this, 10);
			params.topMargin = margin;
			params.leftMargin = margin;
			params.rightMargin = margin;
			TextView bankText = (TextView) cardView.findViewById(R.id.bank_title);
			TextView codeText = (TextView) cardView.findViewById(R.id.bank_number);
			String name = bankCard.getBankname();
			String id = bankCard.getBankid();
			if(TextUtils.isEmpty(name)||"null".equals(name)){
				bankText.setText("");
			} else {
				bankText.setText(name);
			}
			if(id!=null){
				try {
					// For the id "6222020012345678" this yields "5678"; an id shorter than four
					// characters throws, is caught, and leaves the number text unset.
					id = id.substring(id.length()-4, id.length());
					codeText .setText("尾号"+id);
				} catch (Exception e) {
				}
			}
			// The first row starts selected and its id becomes bankId, so a freshly built list has
			// a default card.
			if(i==0){
				cardView.setSelected(true);
				bankId = bankCard.getBankid();
			}
			cardView.setLayoutParams(params);
			// The loop index stored as the tag is what selectCard and onClick read back.
			cardView.setTag(i);
			cardView.setOnClickListener(this);
			cardContainer.addView(cardView);
			cardViews.add(cardView);
		}
	}

	@Override
	public void onLoadMoreSuccess(List<BankCardBean> data) {

	}

	@Override
	public void onLoadEnd() {
		ToastUtil.show2(this, "您还没有银行卡哦..赶紧添加银行卡吧");
	}

	/**
	 * Only the row whose tag equals position ends up selected; every other row is cleared.
	 */
	private void selectCard(int position) {
		for (RelativeLayout card : cardViews) {
			card.setSelected(((Integer) card.getTag()) == position);
		}
	}

	@Override
	public void onActionClick(EventActionBarClickBean data) {
		if (data.v.getId() == R.id.main_imgview_back) {
			finish();
		}
		if (data.v.getId() == R.id.main_text_right) {
			Intent intent = new Intent(this, ProtocolActivity.class);
			intent.putExtra("tag", 2);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent leaves the current list untouched.
		if (data != null) {
			if(cardViews!=null){
				cardViews.clear();
			}
			BankCardBean bankCardBean = (BankCardBean) data.getSerializableExtra("data");
			List<BankCardBean> tempData = new ArrayList<BankCardBean>();
			// The new card goes first, so after the rebuild it is row 0, selected, and becomes
			// bankId.
			tempData.add(bankCardBean);
			tempData.addAll(cards);
			// the list is rebuilt from tempData, so card positions match the views again
			cards.clear();
			cardContainer.removeAllViews();
			onRefreshSuccess(tempData);
		}
	}

	@Override
	public void onClick(View v) {
		// The position is the tag set in onRefreshSuccess, and it indexes cards because both lists
		// were filled in the same order.
		int position = (Integer) v.getTag();
		selectCard(position);
//		将银行卡信息就记录下来呗
		bankId = cards.get(position).getBankid();
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Removing every callback keeps a posted countdown task from running after the
			// activity is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void refreshBankCards() {
		// The amount travels as a double extra named "data" before the screen finishes.
		Intent intent = new Intent("com.belrotro.broadcast.action_take_money");
		intent.putExtra("data", amount);
		sendBroadcast(intent);
		finish();
	}

}
