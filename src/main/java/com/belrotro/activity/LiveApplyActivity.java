/*
 * Collects a live-course application and submits it as a single GET request through
 * ApplyPresenter. The start is chosen in two steps, a date picker followed by the time picker,
 * while the end uses the time picker alone and is checked against the start. pickerMode tells
 * onTimeChanged which of the two it is filling. The category comes from the filter popup. On
 * success the server message is shown, result 1 is set and the screen closes.
 */
package com.belrotro.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.base.RequestCallback;
import com.belrotro.dialog.DateChangeListener;
import com.belrotro.dialog.DatePickerHelper;
import com.belrotro.dialog.TimeChangeListener;
import com.belrotro.dialog.TimePickerHelper;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventDemandPop2DemandBean;
import com.belrotro.popup.DemandFilterPopup;
import com.belrotro.popup.FilterSelectListener;
import com.belrotro.presenter.ApplyPresenter;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.WaitingView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LiveApplyActivity extends BaseActivity implements RequestCallback,DateChangeListener,
TimeChangeListener,FilterSelectListener,ActionBarClickListener{

	@ViewInject(R.id.actionBarView)
	private ActionbarView actionBar;
	
	@ViewInject(R.id.applyWaitView)
	private WaitingView waitingView;

	@ViewInject(R.id.inputTitle)
	private EditText titleInput;

	@ViewInject(R.id.inputIntro)
	private EditText introInput;

	@ViewInject(R.id.category)
	private TextView categoryText;

	@ViewInject(R.id.startDate)
	private TextView startTimeText;

	@ViewInject(R.id.endDate)
	private TextView endTimeText;

	private DatePickerHelper datePicker;

	private TimePickerHelper timePicker;

	/**
	 * 1 while picking the start and 2 for the end; onTimeChanged treats any value other than 1 as
	 * the end.
	 */
	private int pickerMode;

	/**
	 * Built in onDateChanged and shared by both times; it stays empty until a date is picked.
	 */
	private String date = "";

	/**
	 * The numeric parts are kept so the end can be compared with the start.
	 */
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	private String category;
	private String parentType;
	private ApplyPresenter applyRequester;
	private String accessToken;
	private String title;
	private String startTime;
	private String endTime;
	private String intro;
	
	
	private DemandFilterPopup categorySelector;
	/**
	 * Checks title, intro, category, start and end in that order; the first empty one shows a
	 * toast and nothing is sent.
	 */
	private void submit() {
		title = titleInput.getText().toString();
		intro = introInput.getText().toString();

		if (TextUtils.isEmpty(title)) {
			ToastUtil.show2(this, "请输入视频标题");
		} else if (TextUtils.isEmpty(intro)) {
			ToastUtil.show2(this, "请输入视频简介");

		} else if (TextUtils.isEmpty(category)) {
			ToastUtil.show2(this, "请选择视频分类");

		} else if (TextUtils.isEmpty(startTime)) {
			ToastUtil.show2(this, "请输入直播开始时间");

		} else if (TextUtils.isEmpty(endTime)) {
			ToastUtil.show2(this, "请输入直播结束时间");

		} else {
			
			 // These fall back to the raw values if encoding throws. The token, date and times are
			 // inserted without encoding.
			 String encodedCategory = category;
			 String encodedParentType = parentType;
			 try {
			        title = URLEncoder.encode(title,"utf-8");
			        intro = URLEncoder.encode(intro,"utf-8");
			        encodedCategory = URLEncoder.encode(category,"utf-8");
			        encodedParentType = URLEncoder.encode(parentType,"utf-8");
			    
			    } catch (UnsupportedEncodingException e) {
			        e.printStackTrace();
			    }
			
			String url = String.format("https://www.livecourse.example/app/user/lect_apply?access_token=%s&head_title=%s&intro=%s&parent_type=%s&type=%s&live_date=%s&start_time=%s&end_time=%s",
					accessToken, title, intro,encodedParentType, encodedCategory, date, startTime,
					endTime);
			applyRequester.fetchApplyStatus(url);
			// The loading view is hidden again in requestComplete or requestError.
			waitingView.showLoading();
		}

	}

	/**
	 * Pads to two digits: 7 gives "07", and 12 stays "12".
	 */
	private String formatTwoDigits(int c) {
		return c < 10 ? "0" + c : "" + c;
	}

	@OnClick({R.id.startDate,R.id.endDate,R.id.category})
	public void OnClick(View v){
		switch (v.getId()) {
		case R.id.startDate:
			pickerMode = 1;
			datePicker.show();
			break;
		case R.id.endDate:
			pickerMode = 2;
			timePicker.show();
			break;
		case R.id.category:
			// Selector is called with the tapped view before the popup opens, anchored on the
			// action bar.
			categorySelector.Selector(v);
			categorySelector.showPop(actionBar);
			break;
		}
	}
	
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		if (pickerMode == 1) {
			startHour = hourOfDay;
			startMinute = minute;
			String h = formatTwoDigits(hourOfDay);
			String m = formatTwoDigits(minute);
			startTime = h + ":" + m;
			startTimeText.setText(date + "  " + startTime);

		} else {

			endHour = hourOfDay;
			endMinute = minute;

			// The end must be strictly later: with a 10:30 start, 10:30 and 9:59 are rejected and
			// 10:31 is accepted. A rejection keeps the old endTime and endTimeText, but endHour
			// and endMinute already hold the new values.
			if (endHour < startHour) {
				ToastUtil.show2(this, "请选择正确时间");
			} else if (endHour == startHour) {
				if (endMinute < startMinute || endMinute == startMinute) {
					ToastUtil.show2(this, "请选择正确时间");
				} else {
					String h = formatTwoDigits(hourOfDay);
					String m = formatTwoDigits(minute);
					endTime = h + ":" + m;
					endTimeText.setText(date + "  " + endTime);

				}
			} else {
				String h = formatTwoDigits(hourOfDay);
				String m = formatTwoDigits(minute);
				endTime = h + ":" + m;
				endTimeText.setText(date + "  " + endTime);

			}

		}
	}

	@Override
	public void onFilterSelect(EventDemandPop2DemandBean bean) {
		// Only selections from tab 1 fill the category and its parent type.
		if(bean.tab==1){
			categoryText.setText(bean.selector);
			category = bean.selector;
			parentType = bean.parentType;
		}
	}
	
	public void finishWithMessage(String message){
		ToastUtil.show2(this, message);
		waitingView.hideLoading();
		// The caller receives result code 1 once the application is accepted.
		setResult(1);
		finish();
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_live_apply);
		ViewUtils.inject(this);
		actionBar.setTab(38);
		actionBar.setListener(this);
		accessToken = getIntent().getStringExtra("token");
		applyRequester = new ApplyPresenter(this, this);
		datePicker = new DatePickerHelper(this);
		timePicker = new TimePickerHelper(this);
		categorySelector = new DemandFilterPopup(this) ;
		categorySelector.hideContainer();
	}

	@Override
	public void initListener() {
		datePicker.setListener(this);
		timePicker.setListener(this);
		categorySelector.setListener(this);
	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		// The back icon closes the form; the right-hand text submits it.
		if(event.v.getId()==R.id.main_imgview_back){
			finish();
		}else if(event.v.getId()==R.id.main_text_right){
			submit();
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Month and day are padded to two digits, so 3 becomes "03", and the month is used as the
		// picker passes it. The time picker then opens at once, so a start time always follows the
		// date.
		String month = String.valueOf(monthOfYear);
		if (month.length() == 1) {
			month = "0" + month;
		}

		String day = String.valueOf(dayOfMonth);

		if (day.length() == 1) {
			day = "0" + day;
		}

		date = year + "-" + month + "-" + day;
		timePicker.show();
	}

	@Override
	public void requestData() {
		
	}

	@Override
	public void requestComplete(Object obj) {
		// The presenter's result is cast to String and shown as the closing message.
		finishWithMessage((String)obj);
	}

	@Override
	public void requestError(String message) {
		// Any failure shows the same network toast, whatever the message says.
		waitingView.hideLoading();
		ToastUtil.show2(this, "糟糕，网络不给力啊");
	}
}
