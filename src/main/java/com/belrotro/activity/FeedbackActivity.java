/*
 * Collects a feedback message, a phone number, a contact field and up to three checkbox
 * categories, then sends them through BaseCallbackPresenter as a GET request. Checkbox clicks each
 * keep one category string, and submitFeedback joins them, rejects an empty selection, URL-encodes
 * every field and builds the request URL. requestComplete closes the screen with a success toast;
 * requestError only shows a toast.
 */
package com.belrotro.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.base.RequestCallback;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.presenter.BaseCallbackPresenter;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

import java.net.URLEncoder;

public class FeedbackActivity extends BaseActivity implements RequestCallback, ActionBarClickListener {
  @ViewInject(R.id.feedback_actionbar) private ActionbarView actionBar;
  @ViewInject(R.id.feedback_content) private EditText contentEdit;
  @ViewInject(R.id.feedback_tel) private EditText phoneEdit;
  @ViewInject(R.id.feedback_qq) private EditText contactEdit;
  @ViewInject(R.id.feedback_video) private CheckBox videoCheck;
  @ViewInject(R.id.feedback_software) private CheckBox softwareCheck;
  @ViewInject(R.id.feedback_pay) private CheckBox paymentCheck;
  @ViewInject(R.id.feedback_commit) private Button submitButton;
  private String contactValue;
  String contentValue;
  private String feedbackTypes;
  private String phoneValue;
  private BaseCallbackPresenter feedbackPresenter;
  /**
   * Each category is an empty string while unchecked, so joining them in submitFeedback includes
   * only the checked labels.
   */
  private String videoType = "";
  private String softwareType = "";
  private String paymentType = "";

  @Override public void initContentView() {
    setContentView(R.layout.activity_feedback);
    ViewUtils.inject(this);
    actionBar.setTab(19);
    actionBar.setListener(this);
    feedbackPresenter = new BaseCallbackPresenter(this, this);
  }

  @Override public void initListener() {
    submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
  }

  @Override public void onActionClick(EventActionBarClickBean event) {
    if (event.v.getId() == R.id.main_imgview_back) {
      finish();
    }
  }

  @OnClick({
    R.id.feedback_video, R.id.feedback_software, R.id.feedback_pay
  }) public void onClick(View view) {
    // The click arrives after the checkbox has toggled, so isChecked already reflects the new
    // state.
    switch (view.getId()) {
      case R.id.feedback_video:
        if (videoCheck.isChecked()) {
          videoType = "视频";
        } else {
          videoType = "";
        }
        break;
      case R.id.feedback_software:
        if (softwareCheck.isChecked()) {
          softwareType = "软件闪退";
        } else {
          softwareType = "";
        }
        break;
      case R.id.feedback_pay:
        if (paymentCheck.isChecked()) {
          paymentType = "支付";
        } else {
          paymentType = "";
        }
        break;
    }
  }

  final void submitFeedback(String accessToken) {
    contactValue = contactEdit.getText().toString();
    contentValue = contentEdit.getText().toString();
    phoneValue = phoneEdit.getText().toString();
    // The labels are joined without a separator in the fixed order video, software, payment; with
    // none checked the string is empty and nothing is sent.
    feedbackTypes = videoType + softwareType + paymentType;
    if (TextUtils.isEmpty(feedbackTypes)) {
      ToastUtil.show2(this, "请选择反馈类型");
      return;
    }
    try {
      // If encoding throws, the fields not yet encoded are sent as raw text.
      contactValue = URLEncoder.encode(contactValue, "utf-8");
      feedbackTypes = URLEncoder.encode(feedbackTypes, "utf-8");
      phoneValue = URLEncoder.encode(phoneValue, "utf-8");
      contentValue = URLEncoder.encode(contentValue, "utf-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The contact field goes into the tm parameter and the phone number into phone.
    String url = String.format(
      "http://www.school.example/app/app_api/feedback?ctype=1&type_str=%s&content=%s&phone=%s&tm=%s",
      feedbackTypes, contentValue, phoneValue, contactValue);
    feedbackPresenter.sendRequest(url);
  }

  public void onSubmitSuccess(String result) {
    // The screen closes first, and the toast is shown through this activity's context.
    finish();
    ToastUtil.show2(this, "提交成功");
  }

  @Override public void requestComplete(Object result) {
    onSubmitSuccess((String) result);
  }

  /**
   * Nothing is loaded when the screen opens; the only request is the submission.
   */
  @Override public void requestData() {

  }

  @Override public void requestError(String msg) {
    ToastUtil.show2(this, "网络有点糟糕~请稍后重试");
  }
}
