/*
 * Shows the details of one wallet record, passed in as a WalletBean under the intent extra "data",
 * and closes on any action bar click.
 */
package com.belrotro.activity;

import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.WalletBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

public class DealActivity extends BaseActivity implements
		ActionBarClickListener {

	@ViewInject(R.id.actionbarView)
	private ActionbarView actionbarView;
	@ViewInject(R.id.text_id)
	private TextView idText;
	@ViewInject(R.id.text_money)
	private TextView moneyText;
	@ViewInject(R.id.text_status)
	private TextView statusText;
	@ViewInject(R.id.text_time)
	private TextView timeText;
	
	private WalletBean wallet;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_deal);
		ViewUtils.inject(this);
		// 设置标题栏
		actionbarView.setTab(8);
		actionbarView.setListener(this);
		// The caller must put a WalletBean under "data"; the lines below read it straight away.
		wallet = (WalletBean) this.getIntent().getSerializableExtra("data");
		// A record with no in_money is shown as its pay amount in 牛丸; otherwise as a yuan amount,
		// so an in_money of 12.5 shows as ￥12.5.
		if (wallet.getIn_money() == null) {
			moneyText.setText(wallet.getPay_money() + "牛丸");
		} else {
			moneyText.setText("￥" + wallet.getIn_money());
		}
		// Appending "" turns the id into a String before it is passed to setText.
		idText.setText(wallet.getId()+"");
		statusText.setText(wallet.getStatus2());
		timeText.setText(wallet.getCreate_time());
	}

	@Override
	public void initListener() {
	}

	@Override
	public void requestData() {
	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		// 点击标题栏按钮即返回
		this.finish();
	}
}
