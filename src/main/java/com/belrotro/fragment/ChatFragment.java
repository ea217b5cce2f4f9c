/*
 * Runs the chat tab of a live room. requestData loads the history and the gift goods. Once the
 * history arrives, fetchChat starts a chain where each reply from the presenter triggers the next
 * request, and an error retries after 3000 ms. chatCount grows with every message received and is
 * sent as "since", so each request asks only for messages not yet seen. The destroyed flag, the
 * handler cleanup and the GifPlayer stop in onDestroy end that chain and keep late replies away
 * from the views. Sent text has its face names rewritten as img tags, and gifts are bought through
 * a payment URL.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.activity.LoginActivity;
import com.belrotro.adapter.ChatAdapter;
import com.belrotro.adapter.FaceAdapter;
import com.belrotro.adapter.GoodsAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.ChatBean;
import com.belrotro.bean.FaceBean;
import com.belrotro.bean.GoodsBean;
import com.belrotro.bean.Live2VideoBean;
import com.belrotro.bean.StaticUrl;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.inteface.ChatView;
import com.belrotro.presenter.ChatPresenter;
import com.belrotro.presenter.GifPlayer;
import com.belrotro.utils.EmotionMapper;
import com.belrotro.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * @说明: 直播间的 直播室 页：聊天记录、新消息、发言、送礼物
 */
public class ChatFragment extends BaseFragment implements ChatView, AdapterView.OnItemClickListener {

	// 聊天列表
	@ViewInject(R.id.live_chat_list)
	private ListView chatListView;
	// 礼物动画
	@ViewInject(R.id.live_chat_gift_view)
	private GifImageView giftView;
	// 礼物列表
	@ViewInject(R.id.live_chat_goods)
	private GridView goodsGridView;
	// 表情列表
	@ViewInject(R.id.live_chat_faces)
	private GridView faceGridView;
	// 输入框
	@ViewInject(R.id.live_chat_input)
	private EditText inputEdit;

	// 直播间传来的直播数据，id即聊天室id
	private Live2VideoBean liveBean;
	/**
	 * Created in initListeners. Every request method and callback below uses it, so initListeners
	 * must run before requestData.
	 */
	private ChatPresenter presenter;
	/**
	 * Stays null until the first batch reaches addChats. The adapter is then created once and
	 * appended to after that.
	 */
	private ChatAdapter chatAdapter;
	/**
	 * Replaced on every showGoods call. A tap on the gifts grid reads from it, so it must be set
	 * before the grid is tapped.
	 */
	private GoodsAdapter goodsAdapter;
	private FaceAdapter faceAdapter;
	/**
	 * Queues gift animations into giftView. It is stopped in onDestroy.
	 */
	private GifPlayer gifPlayer;
	// 出错后过一会儿再取新消息
	private Handler handler = new Handler();
	/**
	 * Checked by fetchChat, addChats and showGoods, so replies that arrive after onDestroy change
	 * no views and start no new fetch.
	 */
	private boolean destroyed = false;
	// 已有的消息条数，即下一条新消息的下标
	private int chatCount;

	/**
	 * Posted by showError for a delayed retry, and removed again in onDestroy.
	 */
	private Runnable fetchTask = new Runnable() {
		@Override
		public void run() {
			fetchChat();
		}
	};

	@Override
	protected void initArguments(Bundle bundle) {
		if (bundle != null) {
			// liveBean stays null when there is no bundle. Every later getId() call assumes it was
			// set here.
			liveBean = (Live2VideoBean) bundle.getSerializable("data");
		}
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		// The view is inflated without a parent. ViewUtils.inject then fills the @ViewInject
		// fields and binds the @OnClick method onClick.
		View view = View.inflate(getActivity(), R.layout.fragment_live_chat, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	protected void initViews() {
		// Both grids share this fragment as their item listener. onItemClick tells them apart by
		// comparing parent.
		goodsGridView.setOnItemClickListener(this);
		// 表情：FaceName 与 FaceId（图片 eNN）按下标一一对应
		String[] names = getResources().getStringArray(R.array.FaceName);
		String[] ids = getResources().getStringArray(R.array.FaceId);
		List<FaceBean> faces = new ArrayList<FaceBean>();
		// The loop is bounded by names.length and reads ids[i] at the same index, so FaceId must
		// have at least as many entries as FaceName.
		for (int i = 0; i < names.length; i++) {
			FaceBean face = new FaceBean();
			face.setFaceName(names[i]);
			face.setStringId(ids[i]);
			// getIdentifier returns 0 when no drawable with that name exists. For example, an id
			// of "12" looks up the drawable "e12".
			face.setId(getResources().getIdentifier("e" + ids[i], "drawable", getActivity().getPackageName()));
			faces.add(face);
		}
		faceAdapter = new FaceAdapter(getActivity(), faces, R.layout.facegrid_item);
		faceGridView.setAdapter(faceAdapter);
		faceGridView.setOnItemClickListener(this);
	}

	@Override
	protected void initListeners() {
		presenter = new ChatPresenter(getActivity(), this);
		gifPlayer = new GifPlayer(giftView, getActivity());
	}

	@Override
	public void requestData() {
		// The history URL is filled with the room id, while the goods URL takes no parameter.
		presenter.fetchChatUsers(String.format(StaticUrl.Live.LIVE_CHAT_HISTORY, liveBean.getId()));
		presenter.fetchChatRoomInfo(StaticUrl.Live.LIVE_CHAT_GOODS);
	}

	// 取下一条新消息，收到后再取；没有新消息时服务器回错误，过一会儿再取
	private void fetchChat() {
		if (!destroyed) {
			// Example: after 20 history messages and 1 new one, chatCount is 21, so the request
			// carries "&since=21", the index of the next message.
			presenter.fetchChats(String.format(StaticUrl.Live.LIVE_CHAT_INFO, liveBean.getId()) + "&since=" + chatCount);
		}
	}

	private UserInfoBean getUserInfo() {
		return ((MyApplication) getActivity().getApplication()).getInfoBean();
	}

	private void addChats(List<ChatBean> chats) {
		if (destroyed) {
			return;
		}
		// chatCount grows by the batch size before the views are touched. An empty batch leaves it
		// unchanged, so the next fetch repeats the same since value.
		chatCount += chats.size();
		UserInfoBean userInfo = getUserInfo();
		// Each message gets the current user's nickname, or null when logged out, so the adapter
		// can compare it with the sender.
		for (ChatBean chat : chats) {
			// 自己的名字，用来区分自己发的消息
			chat.setUserName(userInfo != null ? userInfo.getNickname() : null);
		}
		// The adapter is created on the first call even when the batch is empty, so the list is
		// attached from then on.
		if (chatAdapter == null) {
			chatAdapter = new ChatAdapter(getActivity(), new ArrayList<ChatBean>(), R.layout.item_live_chat, gifPlayer);
			chatListView.setAdapter(chatAdapter);
		}
		chatAdapter.addItems(chats);
	}

	private void login() {
		// The login result comes back through the host activity's onActivityResult with request
		// code 101.
		getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 101);
	}

	@Override
	public void showChats(List<ChatBean> chats) {
		// History messages are flagged before they are added, which lets them be told apart from
		// live ones.
		for (ChatBean chat : chats) {
			chat.setHistory(true);
		}
		addChats(chats);
		// 聊天记录到了再取新消息，以免重复
		fetchChat();
	}

	@Override
	public void showChat(ChatBean chat) {
		List<ChatBean> chats = new ArrayList<ChatBean>();
		chats.add(chat);
		addChats(chats);
		// 新送出的礼物播放动画
		if (chat.getContent() != null && chat.getContent().startsWith("送出了礼物")) {
			// A null name gives resId 0, so no animation is played and the code goes straight on
			// to the next fetch.
			String name = EmotionMapper.getInstance().getEmotionName(chat.getContent());
			int resId = name == null ? 0 : getResources().getIdentifier("e" + name, "drawable", getActivity().getPackageName());
			if (resId != 0) {
				try {
					// The whole raw resource is copied into memory in 4096-byte chunks, because
					// the GifDrawable is built from a byte array. Any exception is only printed.
					InputStream in = getResources().openRawResource(resId);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
					in.close();
					gifPlayer.queueFrame(new GifDrawable(out.toByteArray()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The next fetch runs whether or not an animation was queued, which keeps the chain going.
		fetchChat();
	}

	@Override
	public void showError(String msg) {
		// The message text is ignored here. Every error simply schedules another fetchChat in 3000
		// ms, and fetchChat itself checks destroyed.
		handler.postDelayed(fetchTask, 3000);
	}

	@Override
	public void showGoods(List<GoodsBean> goods) {
		if (destroyed) {
			return;
		}
		// A new adapter replaces the old one on every call instead of adding to it.
		goodsAdapter = new GoodsAdapter(getActivity(), goods, R.layout.item_live_goods);
		goodsGridView.setAdapter(goodsAdapter);
	}

	// 离开直播间后才到的结果没有Activity可用，用Application提示
	@Override
	public void showSuccess(String msg) {
		// These toasts use the application context, so they still work when the host activity is
		// gone.
		ToastUtil.show2(MyApplication.app, msg);
	}

	@Override
	public void showFailure(String msg) {
		ToastUtil.show2(MyApplication.app, msg);
	}

	@Override
	public void showToast(String msg) {
		// A null or empty message shows no toast.
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.show2(MyApplication.app, msg);
		}
	}

	@OnClick({ R.id.live_chat_face, R.id.live_chat_gift, R.id.live_chat_send })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.live_chat_face:
			// Each tap toggles the grid between VISIBLE and GONE.
			faceGridView.setVisibility(faceGridView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.live_chat_gift:
			goodsGridView.setVisibility(goodsGridView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.live_chat_send:
			// Input is trimmed, so text made only of whitespace sends nothing.
			String content = inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				return;
			}
			UserInfoBean userInfo = getUserInfo();
			// When logged out, the input is kept and login is started instead.
			if (userInfo == null) {
				login();
				return;
			}
			ChatBean chat = new ChatBean();
			chat.setName(userInfo.getNickname());
			chat.setUserid(userInfo.getId());
			chat.setRoomid(liveBean.getId());
			// 表情按聊天室的写法发出，ChatAdapter 据此显示图片
			for (FaceBean face : faceAdapter.getData()) {
				// Every occurrence of each face name is replaced, in the adapter's list order. For
				// example, a face with StringId "5" becomes an img tag whose src is publicUrl +
				// "/emotions/5.gif".
				content = content.replace(face.getFaceName(),
						"<img src=\"" + StaticUrl.publicUrl + "/emotions/" + face.getStringId() + ".gif\">");
			}
			chat.setContent(content);
			chat.setType("0");
			// 发出的消息和别人的一样由fetchChat收到
			presenter.sendChat(StaticUrl.Live.LIVE_CHAT_COMMENT, chat);
			// The field is cleared right after the request goes out, without waiting for the
			// reply.
			inputEdit.setText("");
			break;
		}
	}

	// 点表情放进输入框；点礼物用余额买下送给这个直播间
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == faceGridView) {
			// The face name is appended at the end of the input. It becomes an img tag only when
			// the message is sent.
			inputEdit.append(faceAdapter.getData().get(position).getFaceName());
			return;
		}
		// The gift check reads getUserBean, not getInfoBean as sending does. Without a user bean,
		// login starts and nothing is bought.
		UserBean userBean = ((MyApplication) getActivity().getApplication()).getUserBean();
		if (userBean == null) {
			login();
			return;
		}
		GoodsBean goods = goodsAdapter.getData().get(position);
		// The URL carries the access token, the goods id and the room id.
		presenter.fetchChatStatus(String.format(StaticUrl.Pay.PAY_GOODS, userBean.getAccess_token(), goods.getId(),
				liveBean.getId()));
		// The gifts grid hides as soon as the request is sent.
		goodsGridView.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag is set before the callbacks are removed, so a fetchTask that is already running
		// finds destroyed true and requests nothing.
		destroyed = true;
		handler.removeCallbacks(fetchTask);
		// This cancels every request on the shared queue tagged "tag", not only the ones this
		// fragment made.
		MyApplication.getStringQueue().cancelAll("tag");
		// gifPlayer is null if initListeners never ran.
		if (gifPlayer != null) {
			gifPlayer.requestStop();
		}
	}
}
