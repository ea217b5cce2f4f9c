/*
 * Binds each post bean to a feed row showing the name, time, like count, comment count, content
 * text with an optional paid marker, an image grid and an avatar loaded through the ImageLoader
 * passed in. The adapter is itself the click listener for every row's like, teacher name, avatar,
 * comment and buy views, and it reads back the tags set in convert to decide what to do. A like
 * tap saves the tapped view and post id, then sends a request through ZanPresenter. Because the
 * adapter is also that presenter's LoadCallback, onLoadFinish later uses the saved id to raise the
 * count. Buy taps go to a CharClickListener set through setListener.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtaro.imagedemo.NoScrollGridView;
import com.belrotro.R;
import com.belrotro.activity.TeacherHomeActivity;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.CharBean;
import com.belrotro.inteface.LoadCallback;
import com.belrotro.presenter.ZanPresenter;
import com.belrotro.utils.ImageOptions;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.RoundImageView;

import java.util.List;

public class CharAdapter extends BaseListAdapter<CharBean> implements View.OnClickListener, LoadCallback {


    private ImageLoader imageLoader;
    /**
     * Created in the constructor with this adapter as its callback, so like results come back to
     * onLoadFinish and onLoadError.
     */
    private ZanPresenter zanHelper;
    /**
     * The like-count view from the latest like tap. onLoadFinish writes the new count into it only
     * while its tag still equals zanId, since a recycled row may by then show another post.
     */
    private TextView zanView;
    /** The id of the post most recently liked. */
    private String zanId;
    /**
     * Receives buy taps. It stays null until setListener is called, and until then such taps do
     * nothing.
     */
    private CharClickListener listener;
    private int imageWidth;//九宫格的图片大小
    private String userId;

    public CharAdapter(Context context, List<CharBean> datas, int layoutId, ImageLoader imageLoader) {
        super(context, datas, layoutId);
        // Grid image size is the value WindowUils returns for argument 1, minus 20dp converted to
        // pixels. It is passed to every ImageGridAdapter built in convert.
        imageWidth = WindowUils.getScreenSize(1, getContext()) - WindowUils.dip2px(context, 20);
        this.imageLoader = imageLoader;
        zanHelper = new ZanPresenter(this, getContext());

    }

    @Override
    public void convert(ListViewHolder holder, CharBean obj) {

        TextView tv_lecture_name = (TextView) holder.findView(R.id.tv_char_item_lecture_name);
        TextView tv_time = (TextView) holder.findView(R.id.tv_char_item_time);
        TextView tv_content = (TextView) holder.findView(R.id.tv_char_item_video_content);
        TextView tv_zan = (TextView) holder.findView(R.id.tv_char_item_zan);
        TextView tv_comment = (TextView) holder.findView(R.id.tv_char_item_video_comment);
        TextView tv_buy_attent = (TextView) holder.findView(R.id.tv_char_item_buy_attention);
        NoScrollGridView noScrollGridView = (NoScrollGridView) holder.findView(R.id.noScrollgridview);
        RoundImageView iv_lecture_logo = (RoundImageView)holder.findView(R.id.iv_char_item_lecture_logo);


        // Tags carry what onClick needs: the post id on the like view, the lecturer id (c_id) on
        // the name and avatar, and the whole bean on the buy view.
        tv_zan.setTag(obj.getId());
        tv_lecture_name.setTag(obj.getC_id());
        iv_lecture_logo.setTag(obj.getC_id());
        tv_buy_attent.setTag(obj);
        // Every clickable child shares this adapter as its listener, and onClick tells them apart
        // by view id. The comment view has no case in onClick, so its taps fall to default and do
        // nothing.
        tv_buy_attent.setOnClickListener(this);
        tv_lecture_name.setOnClickListener(this);
        iv_lecture_logo.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_zan.setOnClickListener(this);

        // The grid is disabled and made non-clickable on every bind.
        noScrollGridView.setClickable(false);
        noScrollGridView.setPressed(false);
        noScrollGridView.setEnabled(false);


        String date = obj.getD();
        String name = obj.getC_name();
        String zan = obj.getZan();
        String content = obj.getContent();
        String comment = obj.getC_comment();

        // An empty name, date or comment skips setText, so the view keeps whatever text it held
        // from an earlier bind.
        if (!TextUtils.isEmpty(name)) {
            tv_lecture_name.setText(name);
        }
        if (!TextUtils.isEmpty(date)) {
            tv_time.setText(date);
        }
        if (!TextUtils.isEmpty(zan)) {
            tv_zan.setText(zan);
        } else {
            tv_zan.setText("0");
        }

        if (!TextUtils.isEmpty(comment)) {
            tv_comment.setText(comment);
        }

        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            // Content longer than 90 characters is cut to its first 90 plus "...", so a
            // 100-character text shows 93 characters. The charge "1" branch builds its text from
            // getContent() again, so that text is never cut.
            if (content.length() > 90) {
                content = content.substring(0, 90) + "...";
            }
            tv_content.setVisibility(View.VISIBLE);
        }

        /**判断是否有付费形象*/
        if ("0".equals(obj.getCharge())) {
            // Charge "0" shows the possibly cut text with no buy button. Any value other than "0"
            // or "1" sets neither, leaving the content text and buy button as last bound.
            tv_content.setText(content);
            tv_buy_attent.setVisibility(View.GONE);
        } else if ("1".equals(obj.getCharge())) {

            // The text starts with a 9-character placeholder and a space. The image span can
            // therefore cover indices 0 to 9, and the content starts at index 10.
            SpannableString spannableString = new SpannableString("[shoufei] " + obj.getContent());
            //根据图片的ID拿到图片对象
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.shouqian);
            // A drawable's bounds start empty and ImageSpan draws within them, so they are set to
            // the intrinsic size here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            // ALIGN_BASELINE puts the icon's bottom on the text baseline.
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

            //用图片替换文字开头的占位符
            spannableString.setSpan(span, 0, "[shoufei]".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_content.setText(spannableString);

            /**判断用户是否付费*/
            String ispay = obj.getIspay();
            // When the post id equals userId, the buy button is hidden and the paid text stays as
            // set above.
            if(obj.getId().equals(userId)){
            	 tv_buy_attent.setVisibility(View.GONE);
            }else{
            	// An ispay of "0" keeps the content and hides the buy button. Any other value,
            	// null included, replaces the content with a fixed notice, shows the buy button
            	// and hides the grid.
            	if ("0".equals(ispay)) {
                    tv_buy_attent.setVisibility(View.GONE);
                } else {
                    tv_content.setText("此图文需要订阅讲师才能看到哦");
                    tv_buy_attent.setVisibility(View.VISIBLE);
                    noScrollGridView.setVisibility(View.GONE);
                }
            }
        }

        List<CharBean.ImgBean> imglist = obj.getImglist();

        // A null or empty image list hides the grid. Otherwise a new ImageGridAdapter is built for
        // this row on each bind.
        if (imglist != null) {
            if (imglist.size() == 0) {
                noScrollGridView.setVisibility(View.GONE);
            } else {
                noScrollGridView.setVisibility(View.VISIBLE);
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getContext(), imglist, R.layout.item_image, imageWidth, imageLoader);
                noScrollGridView.setAdapter(imageGridAdapter);
            }
        } else {
            noScrollGridView.setVisibility(View.GONE);
        }
         // c_logo is a path appended to a fixed host prefix, and the avatar loads with
         // avatarOptions.
         imageLoader.displayImage("http://www.learning-site.example" + obj.getC_logo(),iv_lecture_logo, ImageOptions.avatarOptions());
    }

    public void setListener(CharClickListener listener) {
        this.listener = listener;
    }


    /**
     * A failed like changes nothing, and the count and saved id stay as they are.
     */
    @Override
    public void onLoadError(String msg) {

    }

    /**
     * Runs after a like request succeeds. The count of the last liked post goes up by one and is
     * written back to beans matching its id. The bean's count must parse as an integer when not
     * empty, or Integer.valueOf throws NumberFormatException.
     */
    @Override
    public void onLoadFinish() {
        // zanId is set only in onClick. If a second like is tapped before the first returns,
        // this updates the newer post.
        List<CharBean> data = getData();
        // Each bean whose id matches gets its own count plus one, so duplicate beans are all
        // updated.
        for (CharBean charBean : data) {
            if(zanId != null && zanId.equals(charBean.getId())){
                String zan = charBean.getZan();
                // For example, a zan of "5" becomes 6, and an empty or null zan becomes 1.
                int i = (TextUtils.isEmpty(zan) ? 0 : Integer.valueOf(zan)) + 1;
                charBean.setZan( i + "");
                // The view is updated only while it still shows this post.
                if (zanView != null && zanId.equals(zanView.getTag())) {
                    zanView.setText(i + "");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_char_item_zan:
                // The view and post id are saved before the request so onLoadFinish can find them.
                // A newer tap replaces both.
                zanView = (TextView) v;
                String id = (String) v.getTag();
                zanId = id;
                // The post id fills the id query parameter, and type is always 1.
                String url = String.format("http://www.learning-site.example/app/app_api/zc?id=%s&type=1",id);
                    zanHelper.addZan(url,id);
                break;
            case R.id.tv_char_item_lecture_name:
            case R.id.iv_char_item_lecture_logo:
                // Name and avatar taps both open TeacherHomeActivity, passing the lecturer id from
                // the tag as the "id" extra.
                Intent teacherIntent = new Intent(getContext(), TeacherHomeActivity.class);
                String id1 = (String) v.getTag();
                teacherIntent.putExtra("id",id1);
                getContext().startActivity(teacherIntent);
                break;
            case R.id.tv_char_item_buy_attention:
                CharBean charBean = (CharBean) v.getTag();
                // The bean from the tag goes to the listener. With no listener set, the tap is
                // ignored.
                if(listener != null){
                    listener.onCharClick(charBean);
                }
                break;
            default:break;
        }
    }
}
