/*
 * Binds InviteRecordBean items into rows showing the account, registration date and level; each
 * field is set only when it is non-null.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.InviteRecordBean;

import java.util.List;

public class InviteRecordAdapter extends BaseListAdapter<InviteRecordBean> {

	public InviteRecordAdapter(Context context, List<InviteRecordBean> data,
			int layoutRes) {
		super(context, data, layoutRes);
	}

	@Override
	public void convert(ListViewHolder holder, InviteRecordBean t) {
		TextView accountView = (TextView) holder.findView(R.id.invite_account_view);
		TextView timeView = (TextView) holder.findView(R.id.register_time_view);
		TextView lvView = (TextView) holder.findView(R.id.invite_account_lv);

		String account = t.getAccount();
		String time = t.getCreate_time();
		String lv = t.getLv();

		
		if (account!=null) {
			accountView.setText(account);
		}
		
		if (time != null) {
			// Only the part before the first space is shown: "A B" shows "A", and a time with no
			// space is shown whole.
			timeView.setText(time.split(" ")[0]);
		}
		
		if (lv != null) {
			lvView.setText(lv);
		}
		
	}

}
