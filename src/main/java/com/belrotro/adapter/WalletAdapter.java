/*
 * Binds wallet history rows, choosing between two row forms depending on whether a pay amount
 * exists. Each branch shows one of two status views and hides the other with INVISIBLE, which
 * keeps its space in the layout.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.WalletBean;

import java.util.List;

public class WalletAdapter extends BaseListAdapter<WalletBean> {

	public WalletAdapter(Context context, List<WalletBean> data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void convert(ListViewHolder holder, WalletBean bean) {
		TextView nameText = holder.findView(R.id.wallet_item_name);
		TextView dateText = holder.findView(R.id.wallet_item_date);
		TextView statusText = holder.findView(R.id.wallet_item_status);
		TextView statusText0 = holder.findView(R.id.wallet_item_status0);
		TextView moneyText = holder.findView(R.id.wallet_item_money);

		String pay_money = bean.getPay_money();
		// With no pay amount, the row is a top-up: a fixed label, the in amount, and the status in
		// the alternate view. Otherwise it is a payment row, showing the title and the pay amount
		// prefixed with "x".
		if (pay_money == null) {
			statusText.setVisibility(View.INVISIBLE);
			statusText0.setVisibility(View.VISIBLE);
			statusText0.setText(bean.getStatus2());
			nameText.setText("账户充值");
			moneyText.setText(bean.getIn_money());
		} else {
			statusText0.setVisibility(View.INVISIBLE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(bean.getStatus2());
			moneyText.setText("x" + bean.getPay_money());
			nameText.setText(bean.getTitle());
		}

		dateText.setText(bean.getCreate_time());
	}

}
