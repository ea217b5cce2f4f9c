/*
 * Collects the expertise areas ticked among five checkboxes and, when the completion button is
 * pressed, posts them as one comma-joined string in an EventApplyTeacherBean on EventBus. Checkbox
 * i+1 in the layout pairs with domainNames[i], and the buffer made in initListeners is reused on
 * every click.
 */
package com.belrotro.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.eventBean.EventApplyTeacherBean;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明: 申请老师-擅长领域
 */

public class ApplyDomainFragment extends BaseFragment {
	private String[] domainNames = { "早盘点睛", "午市解盘", "尾市解盘", "收盘总结","实战培训" };
	private List<CheckBox> domainBoxes;
	private StringBuffer domainBuffer;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup group) {
		View rootView = View.inflate(getActivity(), R.layout.fragment_apply_domain, null);
		ViewUtils.inject(this, rootView);
		domainBoxes = new ArrayList<>();
		// Boxes are found by resource name checkbox_apply_domain1 to checkbox_apply_domain5, so
		// list index i lines up with domainNames[i]; this loop bound must match the length of
		// domainNames.
		for (int i = 1; i <= 5; i++) {
			CheckBox box = (CheckBox) rootView.findViewById(getActivity()
					.getResources()
					.getIdentifier("checkbox_apply_domain" + i, "id",getActivity().getPackageName()));
			domainBoxes.add(box);
		}
		return rootView;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {
	    domainBuffer = new StringBuffer();
	}



	@OnClick({R.id.btn_apply_for_complete})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.btn_apply_for_complete://点击下一步
				// Clears the shared buffer so that a second click does not append to the first
				// click's result.
				domainBuffer.setLength(0);
				for (int i = 0; i < domainBoxes.size(); i++) {
					if (domainBoxes.get(i).isChecked()) {
						domainBuffer.append(domainNames[i] + ",");
					}
				}
				// Drops the trailing comma: ticking boxes 1 and 3 builds "早盘点睛,尾市解盘," and posts
				// "早盘点睛,尾市解盘"; with nothing ticked an empty string is posted.
				if (domainBuffer.length() != 0) {
					domainBuffer.deleteCharAt(domainBuffer.length() - 1);
				}
				EventApplyTeacherBean teacherBean = new EventApplyTeacherBean(v);
				//将擅长领域传递出去
				teacherBean.setDomain(domainBuffer.toString());
				EventBus.getDefault().post(teacherBean);
				break;

		}
	}

	@Override
	public void requestData() {

	}




}
