/*
 * Fills a teacher profile screen from a TeacherHomeBean passed in the arguments under "data". The
 * views are filled in initListeners after injection, and nothing is fetched: refresh and
 * requestData do nothing. When the bean is absent, the views keep their layout defaults.
 */
package com.belrotro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.bean.TeacherHomeBean;
import com.belrotro.utils.WindowUils;

public class TeacherInfoFragment extends LiveBaseFragment {

    @ViewInject(R.id.tv_sex)
    private TextView genderView;

    @ViewInject(R.id.tv_right)
    private TextView birthdayView;

    @ViewInject(R.id.tv_local)
    private TextView locationView;

    @ViewInject(R.id.tv_intro)
    private TextView introView;

    @ViewInject(R.id.ll_domain)
    private LinearLayout domainContainer;

    private TeacherHomeBean teacherInfo;

    @Override
    protected void initArguments(Bundle bundle) {
        // Throws ClassCastException if "data" holds another type; a missing entry leaves the field
        // null.
        teacherInfo = (TeacherHomeBean) bundle.get("data");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.fragment_teacher_info, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        if (teacherInfo != null) {
            String sex = teacherInfo.getSex();
            String domain = teacherInfo.getDomain();
            String birthday = teacherInfo.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                // The birthday must have three "-"-separated parts. For example, "1980-05-12" is
                // shown with the year, month and day markers between 1980, 05 and 12. Fewer parts
                // throw ArrayIndexOutOfBoundsException.
                String[] str = birthday.split("-");
                birthdayView.setText(str[0] + "年" + str[1] + "月" + str[2] + "日");
            } else {
                // A blank birthday or sex shows the same placeholder text.
                birthdayView.setText("保密");
            }
            sex = TextUtils.isEmpty(sex) ? "保密" : sex;
            genderView.setText(sex);
            if (teacherInfo.getIntro() != null) {
                introView.setText(teacherInfo.getIntro());
            }
            if (teacherInfo.getProvince() != null) {
                // Province and city are joined with three spaces.
                locationView.setText(teacherInfo.getProvince() + "   " + teacherInfo.getCity());
            }
            if (!TextUtils.isEmpty(domain)) {
                String[] str = domain.split(",");
                // Only the first five domains are shown
                for (int i = 0; i < str.length; i++) {
                	if(i <= 4){
                		TextView textView = (TextView) View.inflate(getActivity(), R.layout.item_domain, null);
                		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                		// A right margin of 5 dp, converted to pixels, spaces the tags.
                		// setTextSize(12) is in sp.
                		params.setMargins(0, 0, WindowUils.dip2px(getActivity(),5), 0);
                		textView.setLayoutParams(params);
                		textView.setText(str[i]);
                		textView.setTextSize(12);
                		domainContainer.addView(textView);
                	}
                }
            }
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void requestData() {
    }

}
