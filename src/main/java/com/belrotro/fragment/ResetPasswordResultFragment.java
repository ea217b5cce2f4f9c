/*
 * Runs the final step of password recovery. It sends the phone, captcha and both passwords from
 * the bean passed in under the data key to findpwd_set, then shows the outcome. A response of
 * exactly 1 shows success with the right icon and reveals the button that finishes the activity.
 * Any other response is shown before the failure wording, with the wrong icon and the button
 * hidden.
 */
package com.belrotro.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseFragment;
import com.belrotro.base.RequestCallback;
import com.belrotro.bean.FindPasswordBean;
import com.belrotro.presenter.StatusPresenter2;
import com.belrotro.utils.ToastUtil;
import com.belrotro.utils.WindowUils;

public class ResetPasswordResultFragment extends BaseFragment implements
		RequestCallback
{

	@ViewInject(R.id.reset_pass_result_text)
	private TextView resultText;
	@ViewInject(R.id.reset_pass_result_btn)
	private TextView okButton;

	private FindPasswordBean passwordBean;
	private StatusPresenter2 passwordRequester;

	// 读取上一步传入的找回密码信息
	@Override
	protected void initArguments(Bundle savedInstanceState)
	{
		// The bundle given here must hold a FindPasswordBean under data, because requestData reads
		// it without a check.
		Bundle bundle = savedInstanceState;
		passwordBean = (FindPasswordBean) bundle.getSerializable("data");
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(R.layout.fragment_reset_password_result,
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
		passwordRequester = new StatusPresenter2(getActivity(), this);
	}

	@OnClick(R.id.reset_pass_result_btn)
	public void onClick(View v)
	{
		// Closing the host activity ends the recovery flow.
		getActivity().finish();
	}

	@Override
	public void requestComplete(Object obj)
	{
		// The presenter's result is used as a String.
		String result = (String) obj;
		showResult(result);
	}

	// 显示请求结果
	public void showResult(String result)
	{
		// Only an exact 1 counts as success; any other returned text, such as an error message,
		// appears in front of the failure wording.
		if (result.equals("1"))
		{
			resultText.setText("修改密码成功!");
			Drawable drawable = getActivity().getResources().getDrawable(
					R.drawable.icon_right);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			resultText.setCompoundDrawables(drawable, null, null, null);// 设置图片在文字的左边
			resultText.setPadding(WindowUils.dip2px(getActivity(), 5f), 0, 0, 0);// 设置文字距离图片之间的间隔
			okButton.setVisibility(View.VISIBLE);
		} else
		{
			resultText.setText(result + ",修改密码失败");
			Drawable drawable = getActivity().getResources().getDrawable(
					R.drawable.icon_wrong);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			resultText.setCompoundDrawables(drawable, null, null, null);// 设置图片在文字的左边
			resultText.setPadding(WindowUils.dip2px(getActivity(), 5f), 0, 0, 0);// 设置文字距离图片之间的间隔
			// INVISIBLE hides the button but keeps its space in the layout.
			okButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void requestData()
	{
		// Only the passwords are encoded with Uri.encode, so characters such as & or spaces in
		// them stay inside their query values.
		String pass1 = Uri.encode(passwordBean.getPassword());
		String pass2 = Uri.encode(passwordBean.getAgainPass());
		final String pwdUrl = String
				.format("http://www.app-server.example/app/token/findpwd_set?phone=%s&captcha_code=%s&password=%s&password2=%s",
						passwordBean.getPhone(), passwordBean.getCaptcha(),
						pass1, pass2);
		passwordRequester.requestStatus(pwdUrl);
	}

	@Override
	public void requestError(String error)
	{
		// Network failures only show a toast; the result text is left unchanged.
		ToastUtil.show2(getActivity(), "糟糕..网络不给力啊");
	}
}
