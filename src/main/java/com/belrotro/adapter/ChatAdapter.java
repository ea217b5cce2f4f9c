/*
 * Binds each chat message to a row with two text views: the sender's name, coloured by role, and a
 * content line that can show images. convert picks the name colour from a "<b>" wrapper or from a
 * match against the local user's name. It then sends the content to setGiftText, setEmotionText or
 * plain setText. Both image paths find a drawable resource by building "e"+name and looking it up
 * by identifier in the app package, and they show the raw string if that lookup throws.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.ChatBean;
import com.belrotro.presenter.GifPlayer;
import com.belrotro.utils.EmotionMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatAdapter extends BaseListAdapter<ChatBean> {
	private GifPlayer emotionLoader;

	public ChatAdapter(Context context, List<ChatBean> list, int layoutId,GifPlayer emotionLoader) {
		super(context, list, layoutId);
		this.emotionLoader = emotionLoader;
	}

	@Override
	public void convert(ListViewHolder holder, ChatBean chatBean) {
		TextView tvName = (TextView) holder.findView(R.id.live_video_lv_name);
		TextView tvContent = (TextView) holder.findView(R.id.live_video_lv_content);
		String chat_name = chatBean.getUserName();//自己的名字
		String name = chatBean.getName();//发送消息的名字
		String content = chatBean.getContent();
		if(name!=null) {
			if(name.startsWith("<b>")) {
				tvName.setTextColor(getContext().getResources().getColor(R.color.live_video_teacher_name));
				// Keeps the text between the first '>' and the last '<', so "<b>Li</b>" shows "Li
				// :". A name that starts with "<b>" but has no later '<' makes substring throw.
				String tempName = name.substring(name.indexOf(">")+1, name.lastIndexOf("<"));
				tvName.setText(tempName+" :");
			}else {
				// When chat_name is null, equals returns false, so the name gets the ordinary
				// colour.
				if (name.equals(chat_name)) {// 自己
					tvName.setTextColor(getContext().getResources().getColor(R.color.gift_count_textColor));
					tvName.setText(name + " :");
				} else {// 其他普通人的名字
					tvName.setTextColor(getContext().getResources().getColor(R.color.live_video_gift_content));
					tvName.setText(name + " :");
				}
			}
		}
		if (content != null) {
			if (content.startsWith("送出了礼物")) { // 判断以礼物开头
				setGiftText(tvContent,content,chatBean.isHistory());
			}else if (content.contains("/emotions/")) {//判断含有表情
				// Any failure while resolving an image, such as an unknown drawable name, leaves
				// the raw markup text on screen.
				try {
					setEmotionText(tvContent,content);
				} catch (Exception e) {
					tvContent.setText(content);
				}
			}else {
				tvContent.setText(content);
			}
		}
	}
	
	private void setEmotionText(TextView textView ,String result) {
		List<Drawable> list = new ArrayList<Drawable>();
		//替换掉表情为指定字符 [表情] 主要是为了 char of index 找到表情的位置
		String sReplceString = result.replaceAll("(<img src\\S*.gif\">)", "[表情]");
		String regex = "(<img src\\S*.gif\">)";
		Pattern p = Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(result);
		while(m.find()){
			String s = m.group(1);
			// The file name between the last '/' and ".gif" becomes the resource suffix. For
			// example, a tag ending "/emotions/12.gif\">" gives name "12" and drawable "e12".
			String name = s.substring(s.lastIndexOf("/")+1, s.lastIndexOf(".gif"));
			int resId = getContext().getResources().getIdentifier("e"+name, "drawable", getContext().getPackageName());//得到该图片的id(name为每张图片的名称)
			// getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws; convert
			// catches this.
			Drawable dr = getContext().getResources().getDrawable(resId);
			// ImageSpan draws using the drawable's bounds, so each image is shown at its natural
			// size.
			dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
			list.add(dr);
		}
		SpannableString temp = new SpannableString(sReplceString);
		int startIndex = 0;
		// The i-th drawable goes to the i-th placeholder, because both were collected left to
		// right.
		for (int i = 0; i < list.size(); i++) {
			// The search resumes from the last hit. The startIndex++ below steps past that hit's
			// first character, so the same placeholder is not found twice. In "a[表情][表情]", the
			// first hit is at 1 and the search from 2 finds 5.
			startIndex = sReplceString.indexOf("[表情]", startIndex);
			Drawable drawable = list.get(i);
			ImageSpan span = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
			//主要是显示在页面上的字数和实际所需的要插入的字数长度是一样的，可根据情况来改动是否要加1
			temp.setSpan(span,startIndex,startIndex+"[表情]".length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			startIndex++;
		}
		textView.setText(temp);
		
	}
	
	private void setGiftText(TextView textView,final String result,boolean isHistory) {
		try {
			// Gift messages always show this fixed text. Only the image changes, and it is chosen
			// from the full message.
			String originalResult = "送出了礼物:[shoufei]";
			// EmotionMapper turns the whole message into the name used in the drawable's resource
			// name.
			String urlStr = EmotionMapper.getInstance().getEmotionName(result);
			SpannableString temp = new SpannableString(originalResult);
			int resId = getContext().getResources().getIdentifier("e"+urlStr, "drawable", getContext().getPackageName());//得到该图片的id(name为每张图片的名称)
			Drawable dr = getContext().getResources().getDrawable(resId);
			dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(dr,ImageSpan.ALIGN_BASELINE);
			// The span runs from '[' to the end, so the image replaces "[shoufei]".
			temp.setSpan(span,originalResult.indexOf("["),originalResult.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			textView.setText(temp);
		} catch (Exception e) {
			// On any failure the original message is shown unchanged.
			textView.setText(result);
		}
		
	}

}
