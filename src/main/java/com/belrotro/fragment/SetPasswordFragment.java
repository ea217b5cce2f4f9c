/*
 * Runs the second step of password recovery. It reads the bean passed in under data, validates the
 * new password pair, writes both values into that bean and posts it on EventBus with the clicked
 * view.
 */
package com.belrotro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.FindPasswordBean;
import com.belrotro.eventBean.EventPasswordBean;
import com.belrotro.utils.ToastUtil;
import com.ypy.eventbus.EventBus;

public class SetPasswordFragment extends BaseFragment
{

	@ViewInject(R.id.find_password_input)
	private EditText passwordInput;
	@ViewInject(R.id.confirm_password_input)
	private EditText confirmInput;

	private String password;
	private String confirmPassword;
	private FindPasswordBean passwordBean;

	// 读取上一步传入的找回密码信息
	@Override
	protected void initArguments(Bundle savedInstanceState)
	{
		// The bundle must carry the bean from the previous step under data.
		Bundle bundle = savedInstanceState;
		passwordBean = (FindPasswordBean) bundle.getSerializable("data");
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(R.layout.fragment_set_password,
				container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	protected void initViews()
	{

	}

	@Override
	protected void initListeners()
	{

	}

	@OnClick(R.id.password_submit_btn)
	public void onClick(View v)
	{
		password = passwordInput.getText().toString();
		confirmPassword = confirmInput.getText().toString();
		// Checks run in order and stop at the first failure: empty password, empty confirmation,
		// either shorter than 6, either longer than 20, then a mismatch. For example, abc12
		// entered twice fails the length check before equality is tested, while abcdef and abcdeg
		// pass the lengths and fail the match.
		if (TextUtils.isEmpty(password))
		{
			ToastUtil.show2(getActivity(), "请输入密码");
		} else if (TextUtils.isEmpty(confirmPassword))
		{
			ToastUtil.show2(getActivity(), "请确认密码");
		} else if (password.length() < 6 || confirmPassword.length() < 6)
		{
			ToastUtil.show2(getActivity(), "密码不的小于6个字符");
		} else if (password.length() > 20 || confirmPassword.length() > 20)
		{
			ToastUtil.show2(getActivity(), "密码不的大于20个字符");
		} else if (!password.equals(confirmPassword))
		{
			ToastUtil.show2(getActivity(), "密码不一致,请重新输入");
		} else
		{
			// Only input that passed every check gets here; it updates the same bean read in
			// initArguments.
			passwordBean.setPassword(password);
			passwordBean.setAgainPass(confirmPassword);
			EventPasswordBean eventBean = new EventPasswordBean(v);
			eventBean.bean = passwordBean;
			EventBus.getDefault().post(eventBean);
		}
	}

	@Override
	public void requestData()
	{

	}
}
