/*
 * A shared title bar for the app's pages. It inflates view_actionbar into itself, injects its
 * child views and, from API 19, pads itself below the status bar. A host calls setTab with one of
 * the page ids below to record which page the bar serves and to show the title, back arrow, text
 * buttons or icons that page uses. Taps on the seven injected buttons pass a click throttle and
 * are then delivered as an EventActionBarClickBean carrying the tapped view and the recorded page
 * id, either to the listener from setListener or, without one, to the default EventBus.
 */
package com.belrotro.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.WindowUils;
import com.ypy.eventbus.EventBus;

/**
 * 主页统一使用的actionbar，但是里面控件的使用不一样
 */
public class ActionbarView extends RelativeLayout {
    /**
     * Page ids handed to setTab and echoed back as the tab in each click event. They must stay
     * distinct, because setTab switches on them and a repeated value would be a duplicate case
     * label that does not compile.
     */
    public static final int TAB_LIVE = 1;//直播
    public static final int TAB_DEMAND = 2;//点播
    public static final int TAB_FIND = 3;//发现
    public static final int TAB_CHARACTER = 4;//人物
    public static final int TAB_ME = 5;//我的
    public static final int PAGE_SETTING=6;//设置页面
    public static final int PAGE_WALLET=7;//我的钱包

    public static final int PAGE_TRANSACTION_RECORD = 8;//交易记录
    public static final int PAGE_INVITE = 9;//我的邀请

    public static final int PAGE_TAKE_MONEY = 16;//提现
    public static final int PAGE_BINDING_CARD = 17;//绑定银行卡
    public static final int PAGE_UPDATA = 18;//修改资料
    public static final int PAGE_FEEDBACK = 19;//意见反馈
    public static final int PAGE_MYCOURSE = 20;//我的课程
    public static final int PAGE_PARTICULAR = 21;//详情
    public static final int PAGE_SUBSCRIPTION = 22;//订阅讲师
    public static final int PAGE_NOTICE = 23;//公告
    public static final int PAGE_LOGIN = 24;//登陆
    public static final int PAGE_REGISTER = 25;//注册

    public static final int PAGE_LECTURER = 32;//金牌讲师
    public static final int TAB_ME_TEACHER = 33;//讲师tab
    public static final int PAGE_MY_TEACHING = 34;//我的教学


    public static final int PAGE_UPDATA_TEACHER = 35;//   个人资料
    public static final int PAGE_ADD_TAG = 36;//   添加标签
    public static final int PAGE_LIVE_MANAGE = 37;//  直播管理
    public static final int PAGE_LIVE_APPLY = 38;//   直播申请
    public static final int PAGE_MY_BILL= 39;//   我的账单
    public static final int PAGE_PAY_VIDEO= 40;//   购买视频
    public static final int PAGE_RECHARGE= 41;//  充值

    public static final int PAGE_RELEASE= 48;//  发送图文


    public static final int PAGE_APPLY_TEACHER= 49;//  申请成为讲师
    public static final int PAGE_APPLY_SCHEDULE= 50;//  申请进度

    public static final int PAGE_PAY_COMPLETE = 51;//支付


    public static final int PAGE_INVITE_RECORD = 52;// 邀请记录

    public static final int PAGE_MESSAGE = 53;//消息



    public static final int PAGE_FIND_PASSWORD = 54;//找回密码
    public static final int PAGE_THEACHER_ME = 55;//我的
    public static final int PAGE_PROTOCOL_TEACHER = 56;//讲师注册协议
    public static final int PAGE_PROTOCOL_REGISTER = 57;//注册协议
    public static final int PAGE_PROTOCOL_TAKEMONEY = 64;//转出说明

    public static final int PAGE_ABOUT_ME= 65;//关于我们页面

    /**
     * Receives clicks while set; while it is null, clicks go to the default EventBus instead.
     */
    private ActionBarClickListener listener;
    /**
     * The last value passed to setTab, attached to every click event; it is 0 until setTab is
     * called, and 0 matches none of the ids above.
     */
    private int currentTab;

    /**
     * The injected views below stay null until ViewUtils.inject runs in initView, so setTab and
     * onClick depend on the constructor having finished.
     */
    @ViewInject(R.id.imgview_actionbar_message)
    public ImageView imgMessage;
    @ViewInject(R.id.imgview_actionbar_search)
    public ImageView imgSearch;
    @ViewInject(R.id.imgview_actionbar_setting)
    public ImageView imgSetting;
    @ViewInject(R.id.main_imgview_back)
    public ImageView imgBack;
    @ViewInject(R.id.main_text_title)
    public TextView textMain;
    @ViewInject(R.id.main_text_right)
    public TextView textRight;
    @ViewInject(R.id.main_text_left)
    public TextView textLeft;
    @ViewInject(R.id.imgview_actionbar_share)
    public ImageView imgShare;


    /**
     * A bar created in code delegates to the two-argument constructor with no attributes, so both
     * paths inflate and inject the same way.
     */
    public ActionbarView(Context context) {
        this(context, null);
    }

    public ActionbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's children to this RelativeLayout, and the
        // returned view is that same root, so the padding and background set later apply to the
        // bar itself.
        View view = View.inflate(getContext(), R.layout.view_actionbar, this);
        ViewUtils.inject(this, view);
        setPaddingTop(view);
    }
    private void setPaddingTop(View view) {
        // From API 19 on, the bar pads its content down by the status bar height that WindowUils
        // reports and fills that band with the bar colour, so the buttons sit below the status
        // bar; older versions keep the layout's own padding and background.
        if (Build.VERSION.SDK_INT >= 19) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.bg_actionbar));
            view.setPadding(0,WindowUils.getStatusHeight(getContext()) , 0, 0);
        }
    }
    /**
     * Seven views share this handler; the title textMain is not in the list, so tapping it sends
     * no event.
     */
    @OnClick({R.id.imgview_actionbar_message, R.id.imgview_actionbar_search,
                          R.id.imgview_actionbar_setting, R.id.main_imgview_back,R.id.main_text_right,
                          R.id.main_text_left,R.id.imgview_actionbar_share})
    public void onClick(View v) {
        // Taps that ClickThrottle reports as fast are dropped. Otherwise one event goes out, to
        // the listener when one is set and to the default EventBus when not, never to both.
        if(!ClickThrottle.isFastClick()){
            if (listener != null)
                listener.onActionClick(new EventActionBarClickBean(v, currentTab));
            else
                EventBus.getDefault().post(new EventActionBarClickBean(v, currentTab));

        }
    }

    /**
     * Replaces any earlier listener; passing null switches delivery back to EventBus.
     */
    public void setListener(ActionBarClickListener listener){
        this.listener = listener;
    }

    /**
     * 这里应该根据tab不同设置不同的值
     * @param tab
     */
    public void setTab(int tab) {
        // The id is stored before the switch, so an id with no case is still reported in click
        // events; for such an id only the title is made visible.
        currentTab = tab;
        textMain.setVisibility(VISIBLE);
        // Cases only make views visible (TAB_ME alone hides textLeft), so calling setTab again on
        // the same bar keeps whatever an earlier call showed; each view's starting visibility
        // comes from view_actionbar.
        switch (tab) {
            //显示搜索的tab
            case TAB_LIVE:
            // These three tabs set no title text, so the title keeps whatever text it already
            // holds while search is shown.
            case TAB_DEMAND:
            case TAB_CHARACTER:
                imgSearch.setVisibility(VISIBLE);
                break;
            // Personal tab: title plus settings icon, with the left text button hidden through
            // GONE so it takes no space.
            case TAB_ME:
                textMain.setText("我的");
                imgSetting.setVisibility(VISIBLE);
                textLeft.setVisibility(GONE);
                break;
            // The find tab adds the message icon beside search, again without setting a title.
            case TAB_FIND:
                imgSearch.setVisibility(VISIBLE);
                imgMessage.setVisibility(VISIBLE);
                break;

            case PAGE_TRANSACTION_RECORD:
                textMain.setText("交易记录");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_INVITE:
                textMain.setText("我的邀请");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_WALLET:
                textMain.setText("我的钱包");
                imgBack.setVisibility(VISIBLE);
                break;
            // The right text button is shown here without setting its text, so it displays
            // whatever text it already holds.
            case PAGE_TAKE_MONEY:
                textMain.setText("提现");
                imgBack.setVisibility(VISIBLE);
                textRight.setVisibility(VISIBLE);
                break;
            case PAGE_SETTING:
                textMain.setText("系统设置");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_BINDING_CARD:
                textMain.setText("绑定银行卡");
                imgBack.setVisibility(VISIBLE);
                break;
            // This edit page has no back arrow; cancel and submit text buttons take its place, and
            // taps on them arrive as the textLeft or textRight view in the click event.
            case PAGE_UPDATA:
                textMain.setText("修改资料");
                textLeft.setVisibility(VISIBLE);
                textRight.setVisibility(VISIBLE);
                textRight.setText("提交");
                textLeft.setText("取消");
                break;
            case PAGE_FEEDBACK:
                textMain.setText("意见反馈");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_MYCOURSE:
                textMain.setText("我的课程");
                imgBack.setVisibility(VISIBLE);
                break;
            // Only the detail page shows the share icon.
            case PAGE_PARTICULAR:
                textMain.setText("详情");
                imgShare.setVisibility(VISIBLE);
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_SUBSCRIPTION:
                textMain.setText("订阅讲师");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_NOTICE:
                textMain.setText("公告");
                imgBack.setVisibility(VISIBLE);
                break;
            // Login and register each label their right text button with the other page's name.
            case PAGE_LOGIN:
                textMain.setText("登录");
                imgBack.setVisibility(VISIBLE);
                textRight.setVisibility(VISIBLE);
                textRight.setText("注册");
                break;
            case PAGE_REGISTER:
                textMain.setText("注册");
                imgBack.setVisibility(VISIBLE);
                textRight.setVisibility(VISIBLE);
                textRight.setText("登录");
                break;
            case PAGE_LECTURER:
                textMain.setText("金牌讲师");
                imgBack.setVisibility(VISIBLE);
                break;

            //讲师的tab
            case TAB_ME_TEACHER:
                textMain.setText("我的");

                imgSetting.setVisibility(VISIBLE);

                textLeft.setVisibility(VISIBLE);
                textLeft.setText("进入学员助手");
                break;
            case PAGE_MY_TEACHING:
                textMain.setText("我的教学");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_UPDATA_TEACHER:
                textMain.setText("个人资料");
                textRight.setVisibility(VISIBLE);
                textRight.setText("提交修改");

                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_ADD_TAG:
                textMain.setText("添加标签");
                imgBack.setVisibility(VISIBLE);
                textRight.setVisibility(VISIBLE);
                textRight.setText("完成");
                break;
            case PAGE_LIVE_MANAGE:
                textMain.setText("直播管理");
                textRight.setVisibility(VISIBLE);
                textRight.setText("申请直播");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_LIVE_APPLY:
                textMain.setText("直播申请");
                textRight.setVisibility(VISIBLE);
                textRight.setText("提交申请");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_MY_BILL:
                textMain.setText("我的账单");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_PAY_VIDEO:
                textMain.setText("购买视频");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_RECHARGE:
                textMain.setText("充值");
                imgBack.setVisibility(VISIBLE);
                break;
            // Like PAGE_UPDATA, the release page has no back arrow and uses cancel and send text
            // buttons instead.
            case PAGE_RELEASE:
                textMain.setText("发送图文");

                textLeft.setVisibility(VISIBLE);
                textLeft.setText("取消");
                textRight.setVisibility(VISIBLE);
                textRight.setText("发送");
                break;

            case PAGE_APPLY_TEACHER:
                textMain.setText("申请成为讲师");
                imgBack.setVisibility(VISIBLE);
                break;


            case PAGE_APPLY_SCHEDULE:
                textMain.setText("申请进度");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_PAY_COMPLETE:
                textMain.setText("支付");
                imgBack.setVisibility(VISIBLE);
                break;

            case PAGE_INVITE_RECORD:
                textMain.setText("邀请记录");
                imgBack.setVisibility(VISIBLE);
                break;

            case PAGE_MESSAGE:
                textMain.setText("系统消息");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_FIND_PASSWORD:
                textMain.setText("找回密码");
                imgBack.setVisibility(VISIBLE);
                break;


            // Same title as TAB_ME, but like TAB_ME_TEACHER the left text button is shown with its
            // own label.
            case PAGE_THEACHER_ME:
                textMain.setText("我的");
                textLeft.setVisibility(VISIBLE);
                textLeft.setText("进入讲师助手");
                imgSetting.setVisibility(VISIBLE);
                break;
            case PAGE_PROTOCOL_REGISTER:
                textMain.setText("注册协议");
                imgBack.setVisibility(VISIBLE);
                break;
            case PAGE_PROTOCOL_TEACHER:
                textMain.setText("讲师注册协议");
                imgBack.setVisibility(VISIBLE);
                break;

            case PAGE_PROTOCOL_TAKEMONEY:
                textMain.setText("转出说明");
                imgBack.setVisibility(VISIBLE);
                break;

            case PAGE_ABOUT_ME:
                textMain.setText("关于");
                imgBack.setVisibility(VISIBLE);
                break;



        }
    }
}
