/*
 * Shows a list of teachers with tabs that pick a sort order. addTeachers inflates one row per
 * FindTeacherBean into listContainer and records it in teacherViews, so clearTeachers can later
 * remove exactly those rows. Switching tabs updates order and posts an EventFindTeachBean with the
 * same value. The more button passes that order to LecturerActivity. A tapped row opens the
 * teacher home page for that teacher's id.
 */
package com.belrotro.find;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.activity.LecturerActivity;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.eventBean.EventFindTeachBean;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.RoundImageView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师视图
 */
public class FindTeacherView extends LinearLayout implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	@ViewInject(R.id.tabGroup)
	private RadioGroup tabGroup;
	@ViewInject(R.id.listContainer)
	private LinearLayout listContainer;
	
	/**
	 * Records only the rows added by addTeachers, so clearing leaves any other children of
	 * listContainer in place.
	 */
	private List<View> teacherViews;
	/**
	 * Starts at "1" and is only changed by onCheckedChanged, to "1" or "2"; it keeps the value of
	 * the last tab picked.
	 */
	private String order="1";
	/**
	 * Field initializers run before the constructor body, so the layout is already inflated when
	 * injection runs below.
	 */
	private View rootView=inflate(getContext(),R.layout.find_view_teacher,this);

	public FindTeacherView(Context context) {
		super(context);
		ViewUtils.inject(FindTeacherView.this,rootView);
		teacherViews=new ArrayList<>();
		// Listeners are attached only after injection, because tabGroup is null before it.
		bindListeners();
	}
	
	private void bindListeners(){
		tabGroup.setOnCheckedChangeListener(this);
	}

	@OnClick(R.id.bt_more_teacher)
	public void OnClick(View view){
		int id=view.getId();
		if (id==R.id.bt_more_teacher){
			Intent intent=new Intent(getContext(),LecturerActivity.class);
			intent.putExtra("order",order);
			getContext().startActivity(intent);
		}
	}
	
	public void clearTeachers(){
		//先移除视图，再清空集合
		for (int i = 0; i < teacherViews.size(); i++) {
			// Views are removed while the list still holds them; clearing the list first would
			// leave the rows on screen.
			listContainer.removeView(teacherViews.get(i));
		}
		teacherViews.clear();
	}
	
	public void addTeachers(List<FindTeacherBean> list){
		// Rows are only appended; to replace the list, call clearTeachers first.
		for (int i = 0; i < list.size(); i++) {
			FindTeacherBean findTeacherBean = list.get(i);
			View view = View.inflate(getContext(),R.layout.list_item_teacher_find3, null);
			view.setTag(list.get(i).getId());
			TextView tvTitle=(TextView)view.findViewById(R.id.tv_title);
			TextView tvCount=(TextView)view.findViewById(R.id.tv_count);
			tvTitle.setText(findTeacherBean.getName());
			String c_view = findTeacherBean.getC_view();
			// An empty or null view count shows as "0人围观".
			if (TextUtils.isEmpty(c_view)) {
				c_view = "0";
			}
			tvCount.setText(c_view + "人围观");
			//显示头像
			RoundImageView headImgView = (RoundImageView) view.findViewById(R.id.iv_teacher_head);
			ImageLoader.getInstance().displayImage("http://www.learnhub.example" + findTeacherBean.getIcon(), headImgView, ImageOptions.avatarOptions());
			if(findTeacherBean.getDomain()!=null){
				// Tags come from the comma-separated domain string; only indexes 0 to 5 are added,
				// so 8 tags show the first 6.
				String[] split = findTeacherBean.getDomain().split(",");
				LinearLayout container=(LinearLayout) view.findViewById(R.id.containerTag);
				for (int j = 0; j < split.length; j++) {
					//这儿控制讲师标签的个数，目前是6个
					if (j > 5) {
						break;
					}
					TextView textView=(TextView) View.inflate(getContext(), R.layout.list_item_tag, null);
					LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					// Each tag gets a 5dp margin at the top and the right, converted to pixels.
					int  dimen=WindowUils.dip2px(getContext(),5);
					layoutParams.setMargins(0,dimen,dimen,0);
					textView.setLayoutParams(layoutParams);
					textView.setText(split[j]);
					container.addView(textView);
				}
			}
			listContainer.addView(view);
			teacherViews.add(view);
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// radio0 maps to "1" and any other checked id maps to "2". The same value goes into order
		// and into the posted event.
		if(checkedId==R.id.radio0){
			order="1";
			EventBus.getDefault().post(new EventFindTeachBean("1"));
		}else{
			order="2";
			EventBus.getDefault().post(new EventFindTeachBean("2"));
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the teacher id set in addTeachers; a null tag becomes the string "null".
		String teacherId = "" + v.getTag();
		Intent teacherHome = new Intent(getContext(),TeacherHomeActivity.class);
		teacherHome.putExtra("id", teacherId);
		getContext().startActivity(teacherHome);
	}

}
