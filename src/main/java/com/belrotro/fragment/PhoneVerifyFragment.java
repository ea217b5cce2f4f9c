/*
 * Runs the first step of password recovery, collecting a phone number and an SMS code. The code
 * button starts a once-per-second countdown on handler and sends the SMS request through
 * TextRequestPresenter; the success and error results arrive here as toasts. The submit button
 * checks that both fields are filled, then posts an EventPasswordBean holding the phone and code
 * on EventBus.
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
import com.belrotro.base.RequestCallback;
import com.belrotro.bean.FindPasswordBean;
import com.belrotro.eventBean.EventPasswordBean;
import com.belrotro.presenter.TextRequestPresenter;
import com.belrotro.utils.ToastUtil;
import com.ypy.eventbus.EventBus;

public class PhoneVerifyFragment extends BaseFragment implements
		RequestCallback
{

	@ViewInject(R.id.find_password_phone)
	private EditText phoneInput;
	@ViewInject(R.id.find_password_code)
	private EditText codeInput;

	@ViewInject(R.id.get_code_button)
	TextView codeButton;

	private String phone;
	private String code;

	private TextRequestPresenter smsRequester;

	/**
	 * Created in initListeners, which must run before requestSmsCode posts the countdown on it.
	 */
	Handler handler;

	/**
	 * Seconds left before the code button works again; reset to 60 when the countdown ends or the
	 * view is destroyed.
	 */
	int countdown = 60;

	// 点击获取验证码
	private void requestSmsCode()
	{
		phone = phoneInput.getText().toString();
		// An empty phone shows a toast and sends nothing.
		if (!TextUtils.isEmpty(phone))
		{
			// Trace: the first run drops 60 to 59, shows 59秒之后重发 and disables the button, then
			// repeats every 1000 ms. At 0 it re-enables the button, restores the text and resets
			// the count to 60.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					--countdown;
					codeButton.setText(countdown + "秒之后重发");
					if (countdown == 0)
					{
						codeButton.setClickable(true);
						codeButton.setText("获取验证码");
						handler.removeCallbacks(this);
						countdown = 60;
					} else
					{
						codeButton.setClickable(false);
						handler.postDelayed(this, 1000);
					}

				}
			});
			final String smsUrl = String
					.format("http://www.app-server.example/sms/post?send_no=%s&type=3",
							phone);
			smsRequester.loadText(smsUrl);
		} else
		{
			ToastUtil.show2(getActivity(), "请输入您的手机号..");
		}
	}

	// 点击开始认证
	private void submitCode(View v)
	{
		phone = phoneInput.getText().toString();
		code = codeInput.getText().toString();
		// Checks the phone first and then the code; only when both are filled is the event posted.
		if (TextUtils.isEmpty(phone))
		{
			ToastUtil.show2(getActivity(), "请输入手机号");
		} else if (TextUtils.isEmpty(code))
		{
			ToastUtil.show2(getActivity(), "请输入验证码");
		} else
		{
			// 发送pass事件
			FindPasswordBean findPassBean = new FindPasswordBean(phone, code);
			EventPasswordBean eventBean = new EventPasswordBean(v);
			eventBean.bean = findPassBean;
			EventBus.getDefault().post(eventBean);
		}
	}

	@Override
	public void requestComplete(Object obj)
	{
		// The response text is cast but not inspected, so any completed request shows the sent
		// toast.
		String data = (String) obj;
		onCodeSent(data);
	}

	public void onCodeSent(String data)
	{
		ToastUtil.show2(getActivity(), "验证码已经发送");
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(R.layout.fragment_phone_verify, container,
				false);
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
		smsRequester = new TextRequestPresenter(getActivity(), this);
		handler = new Handler();
	}

	@Override
	public void onDestroyView()
	{
		if (handler != null)
		{
			// Removing every pending callback stops the countdown from updating a button whose
			// view is gone.
			handler.removeCallbacksAndMessages(null);
		}
		countdown = 60;
		super.onDestroyView();
	}

	/**
	 * xUtils binds both buttons to this method, and the clicked id chooses between submitting and
	 * requesting a code.
	 */
	@OnClick({ R.id.get_verify_code_btn, R.id.get_code_button })
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.get_verify_code_btn:
			submitCode(v);
			break;
		case R.id.get_code_button:
			requestSmsCode();
			break;
		}
	}

	@Override
	public void requestData()
	{

	}

	@Override
	public void requestError(String error)
	{
		// Every request error shows the same network toast; the error text is not shown.
		ToastUtil.show2(getActivity(), "糟糕..网络不给力啊");
	}
}
