/*
 * Fills each row of a chat list from one ChatEy message record, using a single row layout that
 * holds both an incoming (left) bubble and an outgoing (right) bubble. getView first checks the
 * record id for the two fixed notice ids. Otherwise it picks a branch by the type code and by
 * whether the sender equals the signed-in account, then hides or shows parts of that layout and
 * fills in text, pictures, voice, file and video content. Outgoing bubbles are also passed to
 * SendLinearlayout through its init*Message methods, and a message the user chooses to resend goes
 * back to the screen through OnMessageCallBack. The message list, one MediaPlayer with the last
 * animated voice icon, and the per-row time flag written by getTime are shared by all rows and
 * across calls.
 */
package com.tornenor.tongxinyuan.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tongxinyuan.util.DateUtil;
import com.example.tongxinyuan.util.DipPxUtil;
import com.example.tongxinyuan.util.LogUtils;
import com.example.tongxinyuan.util.NetworkUtils;
import com.example.tongxinyuan.util.PrefsUtils;
import com.example.tongxinyuan.util.StartIntentUtil;
import com.example.tongxinyuan.view.MyChatPictureView;
import com.example.tongxinyuan.view.SendLinearlayout;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.activity.ChatActivity;
import com.tornenor.tongxinyuan.activity.ChatPicturePreview;
import com.tornenor.tongxinyuan.activity.MapDetailActivity;
import com.tornenor.tongxinyuan.activity.SchoolInfomationDetailActivity;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.emoji.EmojiParser;
import com.tornenor.tongxinyuan.emoji.ParseEmojiMsgUtil;
import com.tornenor.tongxinyuan.entry.FileMessageBean;
import com.tornenor.tongxinyuan.sqlite.DBConst;
import com.minovan.txy.activity.AnnxActivity;
import com.minovan.txy.activity.ChatVedioPlayActivity;
import com.minovan.txy.bean.ChatEy;
import com.minovan.txy.utils.BitmapUtils;
import com.minovan.txy.utils.Util;
import com.minovan.txy.utils.VedioUntils;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint warnings for color resources used as color values and for inflating without a parent are
 * suppressed for the whole class; getView inflates each row with a null parent.
 */
@SuppressLint({ "ResourceAsColor", "InflateParams" })
public class ChatInfoAdapter extends BaseAdapter {
	// Backing list read by position in getView. getTime writes each item's time-show flag into it,
	// and deleteMessage removes items from it. The reference is the one passed in, so the caller
	// and the adapter see the same list.
	private List<ChatEy> mList;
	// Kept as ChatActivity rather than a plain Context because setChatVideo needs runOnUiThread to
	// post decoded thumbnails back to the main thread.
	private ChatActivity context;
	private LayoutInflater inflater;
	// Signed-in account read once from preferences in the constructor. It builds the own-sender
	// address in getView and the own avatar URL.
	private String mAccounts;
	// Tenant segment of the avatar URL path, also read once at construction.
	private String TENANT_ID;
	// Position of the row bound by the most recent getView call. The list binds rows in whatever
	// order it needs, so this is the last row drawn, not a selected one.
	private int itemposition;
	// One player shared by every voice bubble, so at most one clip plays at a time.
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	// Animation and icon of the last tapped voice bubble. They are kept so the next tap, or
	// stopMusic, can stop the animation and restore the static sound icon on that bubble.
	private AnimationDrawable viewAnimationDrawable;
	private ImageView saveVoiceImage;
	protected static final String TAG = "ChatInfoAdapter";
	// Receives a message record after the user confirms a resend; getView hands over the record
	// with its status fields already reset.
	private OnMessageCallBack callBackMessage;
	// Holder of the row being bound by the current getView call. As a field it is overwritten on
	// each call and is only meaningful inside that call.
	ViewHolder view = null;

	// Both preference values are read here once, so a change to the stored account or tenant after
	// construction is not seen by this adapter.
	public ChatInfoAdapter(ChatActivity context, List<ChatEy> list,
			String TYPE, OnMessageCallBack callBackMessage) {
		this.TENANT_ID = PrefsUtils.readPrefs(context, "TENANT_ID");
		this.callBackMessage = callBackMessage;
		this.context = context;
		this.mList = list;
		this.inflater = LayoutInflater.from(context);
		this.mAccounts = PrefsUtils.readPrefs(context, "mAccounts");

		notifyDataSetChanged();
	}

	// Returns the live list, not a copy; changes made through it show only after
	// notifyDataSetChanged.
	public List<ChatEy> getmList() {
		return mList;
	}

	// Replaces the backing list without redrawing; the caller must call notifyDataSetChanged
	// afterwards. A null list makes getCount throw.
	public void setmList(List<ChatEy> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so after a deletion the ids of all later messages shift
		// down by one.
		return position;
	}

	// Reports the last position bound by getView, as stored in itemposition.
	public int itemPosition() {
		return itemposition;
	}

	// Returns the src value of the first img tag in an HTML fragment, or null when there is none.
	// For "<p><img class='a' src='pic/1.png'></p>" the first group captures "pic/1.png". A src
	// without quotes does not match, so that tag is treated as absent.
	private String getImgSrc(String src) {
		// Matches an img tag, then any non-'>' characters, then src with optional spaces around
		// '=', then a quoted value captured as group 1 (single or double quotes, no quote inside),
		// then the rest of the tag.
		String regx = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
		Pattern p = Pattern.compile(regx);
		Matcher m = p.matcher(src);
		// 查找字符串中是否有匹配正则表达式的字符/字符串
		boolean result = m.find();
		if (result) {
			String imgSrc = m.group(1);
			return imgSrc;
		} else {
			return null;
		}
	}

	// Binds one row. Notice rows (fixed ids) are drawn as left bubbles with the launcher icon.
	// Every other row sets click handlers, then picks a branch by type code: 1000/10000 picture or
	// location, 1/2 text, 3/4 voice, 30000 file, 5 video. Each branch has an own/other side. After
	// that it sets the attachment icon from the file's MIME type and the sender avatar.
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is built once and then recycled for other positions: its holder is kept in the
		// row's tag and found again on later calls. A recycled row keeps the visibility, text,
		// image and listeners of the message it showed before, so each branch below has to set the
		// state of every part it relies on.
		if (convertView == null) {
			view = new ViewHolder();
			// With a null parent the root's layout width and height from the XML are not applied,
			// and the list supplies default row parameters.
			convertView = inflater.inflate(R.layout.item_chat_info, null);

			view.layout_left = (RelativeLayout) convertView
					.findViewById(R.id.layout_left);
			view.iv_left_icon = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_left_icon);
			view.tv_left_infocontext = (TextView) convertView
					.findViewById(R.id.tv_left_infocontext);
			view.tv_left_time = (TextView) convertView
					.findViewById(R.id.tv_left_time);
			view.tv_left_sound = (ImageView) convertView
					.findViewById(R.id.tv_left_sound);
			view.tv_left_timelength = (TextView) convertView
					.findViewById(R.id.tv_left_timelength);
			view.tv_left_name = (TextView) convertView
					.findViewById(R.id.tv_left_name);
			view.tv_left_nosend = (TextView) convertView
					.findViewById(R.id.tv_left_nosend);
			view.iv_left_img = (ImageView) convertView
					.findViewById(R.id.iv_left_img);
			view.iv_left_fileimg = (ImageView) convertView
					.findViewById(R.id.iv_left_fileimg);
			view.rr_left_annx = (RelativeLayout) convertView
					.findViewById(R.id.rr_left_annx);
			view.tv_left_filename = (TextView) convertView
					.findViewById(R.id.tv_left_filename);
			view.tv_left_filesize = (TextView) convertView
					.findViewById(R.id.tv_left_filesize);
			view.rr_left_system_info = (RelativeLayout) convertView
					.findViewById(R.id.rr_left_system_info);
			view.rr_left_vedio = (RelativeLayout) convertView
					.findViewById(R.id.rr_left_vedio);
			view.iv_left_vedioimg = (ImageView) convertView
					.findViewById(R.id.iv_left_vedioimage);
			view.iv_left_play_vedio = (ImageView) convertView
					.findViewById(R.id.iv_vedio_lefticon);
			view.tv_left_system_context = (TextView) convertView
					.findViewById(R.id.tv_left_system_context);
			view.iv_left_system_pic = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_left_system_pic);

			view.tv_right_filesize = (TextView) convertView
					.findViewById(R.id.tv_right_filesize);
			view.tv_right_filename = (TextView) convertView
					.findViewById(R.id.tv_right_filename);

			view.layout_right = (SendLinearlayout) convertView
					.findViewById(R.id.layout_right);
			view.iv_right_icon = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_right_icon);
			view.tv_right_infocontext = (TextView) convertView
					.findViewById(R.id.tv_context);
			view.tv_right_time = (TextView) convertView
					.findViewById(R.id.tv_right_time);
			view.tv_right_sound = (ImageView) convertView
					.findViewById(R.id.tv_right_sound);
			view.iv_right_annx = (ImageView) convertView
					.findViewById(R.id.iv_right_annx);
			view.tv_right_timelength = (TextView) convertView
					.findViewById(R.id.tv_right_timelength);
			view.tv_right_name = (TextView) convertView
					.findViewById(R.id.tv_right_name);
			view.tv_right_nosend = (TextView) convertView
					.findViewById(R.id.tv_right_nosend);
			view.iv_right_img = (MyChatPictureView) convertView
					.findViewById(R.id.iv_right_img);
			view.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			view.rr_right_vedio = (RelativeLayout) convertView
					.findViewById(R.id.rr_right_vedio);
			view.rr_right_annx = (RelativeLayout) convertView
					.findViewById(R.id.rr_right_annx);
			view.iv_right_vedioimg = (ImageView) convertView
					.findViewById(R.id.iv_right_vedioimage);
			view.iv_right_play_vedio = (ImageView) convertView
					.findViewById(R.id.chat_vedio_righticon);
			// Storing the holder in the tag lets later calls for a recycled row skip all the
			// findViewById lookups above.
			convertView.setTag(view);

		} else {
			view = (ViewHolder) convertView.getTag();
		}

		// The record's fields are read once and captured by the listeners created below. Each
		// listener therefore acts on the message this row showed when it was last bound.
		final ChatEy chatEy = mList.get(position);
		final String user = chatEy.getUser();
		// A message is own only on an exact match of mAccounts + "@" + Constants.openfireIp. With
		// account "abc" and server "host", user must be exactly "abc@host".
		final boolean own = new StringBuilder().append(mAccounts).append("@")
				.append(Constants.openfireIp).toString().equals(user);
		final String info = chatEy.getInfo();
		final String time = chatEy.getTime();
		final String type = chatEy.getType();
		final String id = chatEy.getId();
		final String desc1 = chatEy.getDesc1();

		// Runs before any branch so the date header above every kind of row, notices included, is
		// set or hidden first.
		getTime(position, mList, view.tv_time);
		itemposition = position;
		// Notice rows are recognised by their id alone, whatever their type code. They always use
		// the left bubble and the launcher icon instead of a sender avatar.
		if ("智慧接送".equals(id) || "系统通知".equals(id)) {

			// This branch handles the "系统通知" id; the else branch handles "智慧接送".
			if (!"智慧接送".equals(id)) {
				view.layout_right.setVisibility(View.GONE);
				view.layout_left.setVisibility(View.GONE);
				view.iv_left_img.setVisibility(View.GONE);
				view.iv_left_img.setVisibility(View.GONE);
				view.tv_left_name.setVisibility(View.GONE);
				view.tv_left_sound.setVisibility(View.GONE);
				view.tv_left_timelength.setVisibility(View.GONE);
				view.rr_left_annx.setVisibility(View.GONE);
				view.rr_right_vedio.setVisibility(View.GONE);
				view.rr_left_vedio.setVisibility(View.GONE);
				view.layout_left.setVisibility(View.VISIBLE);
				view.tv_left_infocontext.setVisibility(View.GONE);
				view.tv_left_time.setVisibility(View.GONE);
				// Assumes a time string laid out like "yyyy-MM-dd HH:mm:ss": characters 10 to 15
				// are the space plus "HH:mm", so "… 09:05:30" gives " 09:05". A time shorter than
				// 16 characters throws StringIndexOutOfBoundsException. The label is hidden just
				// above, so the text only shows if it is made visible elsewhere.
				view.tv_left_time.setText(time.substring(10, 16));
				view.rr_left_system_info.setVisibility(View.VISIBLE);
				// Places the time label to the right of the text bubble, centred vertically, with
				// a 5 dp left margin converted to pixels for the screen density.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.RIGHT_OF,
						R.id.tv_left_infocontext);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				params.setMargins(DipPxUtil.dip2px(context, 5), 0, 0, 0);
				view.tv_left_time.setLayoutParams(params);
				// Cleared so a recycled row does not keep the text of the message it showed
				// before.
				view.tv_left_infocontext.setText("");
				String infoJson = "";
				String infoJsoninfo = "";
				// A rich notice is JSON with "title" and "content"; content is HTML whose first
				// img tag, if any, becomes the notice picture. Any missing key throws
				// JSONException and drops into the fallback below.
				try {
					JSONObject infoJsonObject = new JSONObject(info);
					infoJson = infoJsonObject.getString("title");
					String imgSrc = getImgSrc(infoJsonObject
							.getString("content"));
					if (imgSrc == null) {
						view.iv_left_system_pic.setVisibility(View.GONE);
					} else {
						if (imgSrc.contains("http://")
								|| imgSrc.contains("https://")) {
							Uri uri = Uri.parse(imgSrc);
							view.iv_left_system_pic.setImageURI(uri);
						} else {
							// 相对路径需要拼接图片服务器地址
							Uri uri = Uri.parse(Constants.PicturePath + imgSrc);
							view.iv_left_system_pic.setImageURI(uri);
						}
						view.iv_left_system_pic.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					// 没有 title/content 时按普通文本消息读取 info
					try {
						// Fallback for a plain notice carrying an "info" key. If that key is also
						// missing, both strings stay empty and the row shows an empty title.
						JSONObject infoJsonObject = new JSONObject(info);
						infoJsoninfo = infoJsonObject.getString("info");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				// A non-empty plain text wins: it is shown with no picture. Otherwise the title is
				// shown and tapping the panel opens the detail screen with the raw notice JSON.
				// The click handler is only attached on the title path.
				if (!"".equals(infoJsoninfo)) {
					view.tv_left_system_context.setText(infoJsoninfo);
					view.tv_left_system_context.setVisibility(View.VISIBLE);
					view.iv_left_system_pic.setVisibility(View.GONE);
					view.iv_left_icon.setImageResource(R.drawable.ic_launcher);
				} else {
					view.tv_left_system_context.setText(infoJson);
					view.tv_left_system_context.setVisibility(View.VISIBLE);
					view.iv_left_icon.setImageResource(R.drawable.ic_launcher);
					view.rr_left_system_info
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context,
											SchoolInfomationDetailActivity.class);
									intent.putExtra("info", info);
									LogUtils.i("TAG", "系統通知：" + info);
									context.startActivity(intent);
								}
							});
				}

			} else {
				// "智慧接送" rows show the "info" value of the JSON body in the plain text bubble. A
				// body that fails to parse leaves the bubble empty.
				view.rr_left_system_info.setVisibility(View.GONE);
				view.layout_right.setVisibility(View.GONE);
				view.layout_left.setVisibility(View.VISIBLE);
				view.iv_left_img.setVisibility(View.GONE);
				view.iv_left_img.setVisibility(View.GONE);
				view.tv_left_name.setVisibility(View.GONE);
				view.tv_left_sound.setVisibility(View.GONE);
				view.tv_left_timelength.setVisibility(View.GONE);
				view.rr_left_annx.setVisibility(View.GONE);
				view.rr_right_vedio.setVisibility(View.GONE);
				view.rr_left_vedio.setVisibility(View.GONE);
				view.layout_left.setVisibility(View.VISIBLE);
				view.tv_left_infocontext.setVisibility(View.VISIBLE);
				view.tv_left_time.setVisibility(View.GONE);
				view.tv_left_time.setText(time.substring(10, 16));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.RIGHT_OF,
						R.id.tv_left_infocontext);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				params.setMargins(DipPxUtil.dip2px(context, 5), 0, 0, 0);
				view.tv_left_time.setLayoutParams(params);
				view.tv_left_infocontext.setText("");
				String infoJson = "";
				try {
					JSONObject infoJsonObject = new JSONObject(info);
					infoJson = infoJsonObject.getString("info");

				} catch (JSONException e) {
					e.printStackTrace();
				}
				view.tv_left_infocontext.setText(infoJson);
				view.iv_left_icon.setImageResource(R.drawable.ic_launcher);

			}

		} else {
			// The branches below show the name labels their message needs; a recycled notice row
			// must not keep its notice panel.
			view.rr_left_system_info.setVisibility(View.GONE);
			view.tv_left_name.setVisibility(View.GONE);
			view.tv_right_name.setVisibility(View.GONE);
			view.rr_right_annx.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (id.contains("@zkGroupChat.")) {
						Intent intent = new Intent(context, AnnxActivity.class);
						intent.putExtra("type", "2");
						intent.putExtra("roomjid", id.split("@")[0]);
						intent.putExtra("operatorId", "");
						intent.putExtra("touserid", "");
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, AnnxActivity.class);
						intent.putExtra("type", "1");
						intent.putExtra("roomjid", "");
						intent.putExtra("operatorId", id.split("&")[1]);
						intent.putExtra("touserid", id);
						context.startActivity(intent);
					}
					
				}
			});
			// Same choice for an incoming file, except touserid is the id cut before '@'. For
			// "u1&u2@x" that gives operatorId "u2@x" and touserid "u1&u2", where the outgoing
			// handler would pass "u1&u2@x".
			view.rr_left_annx.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (id.contains("@zkGroupChat.")) {
						Intent intent = new Intent(context, AnnxActivity.class);
						intent.putExtra("type", "2");
						intent.putExtra("roomjid", id.split("@")[0]);
						intent.putExtra("operatorId", "");
						intent.putExtra("touserid", "");
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, AnnxActivity.class);
						intent.putExtra("type", "1");
						intent.putExtra("roomjid", "");
						intent.putExtra("operatorId", id.split("&")[1]);
						intent.putExtra("touserid", id.split("@")[0]);
						context.startActivity(intent);
					}
				}
			});
			
			// 复制文字
			view.tv_right_infocontext
					.setOnLongClickListener(new OnLongClickListener() {

						@Override
						public boolean onLongClick(View arg0) {
							if ("1".equals(type) || "2".equals(type)) {
								final AlertDialog dlg = new AlertDialog.Builder(
										context).create();
								// Custom content is set only after show(), because showing an
								// AlertDialog installs its own layout in the window and would
								// replace content set earlier.
								dlg.show();
								Window window = dlg.getWindow();
								View view = View.inflate(context,
										R.layout.dialog_copy, null);
								// 设置布局内容
								window.setContentView(view);
								TextView tv_copy = (TextView) view
										.findViewById(R.id.tv_copy);
								TextView tv_delete = (TextView) view
										.findViewById(R.id.tv_delete);
								Button bt_cancle = (Button) view
										.findViewById(R.id.bt_cancle);

								tv_copy.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// The copy uses the record's JSON body parsed by Gson into
										// FileMessageBean, and copies that bean's info field
										// rather than the raw JSON.
										String content = chatEy.getInfo();
										Gson gson = new Gson();
										FileMessageBean fileMessageBean = gson
												.fromJson(content,
														FileMessageBean.class);
										copy(fileMessageBean.getInfo(), context);
										dlg.dismiss();
									}
								});
								tv_delete
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												// Deletes by the position captured when the row was
												// bound; if the list changed since then, that index
												// may now point to another message.
												deleteMessage(position);
												dlg.dismiss();
											}
										});

								bt_cancle
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {

												dlg.dismiss();
											}
										});
							}
							return false;
						}
					});
			// Same copy/delete dialog for incoming text bubbles, with the same type check and the
			// same return value.
			view.tv_left_infocontext
					.setOnLongClickListener(new OnLongClickListener() {

						@Override
						public boolean onLongClick(View arg0) {
							if ("1".equals(type) || "2".equals(type)) {
								final AlertDialog dlg = new AlertDialog.Builder(
										context).create();
								dlg.show();
								Window window = dlg.getWindow();
								View view = View.inflate(context,
										R.layout.dialog_copy, null);
								// 设置布局内容
								window.setContentView(view);
								TextView tv_copy = (TextView) view
										.findViewById(R.id.tv_copy);
								TextView tv_delete = (TextView) view
										.findViewById(R.id.tv_delete);
								Button bt_cancle = (Button) view
										.findViewById(R.id.bt_cancle);

								tv_copy.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										String content = chatEy.getInfo();
										Gson gson = new Gson();
										FileMessageBean fileMessageBean = gson
												.fromJson(content,
														FileMessageBean.class);
										copy(fileMessageBean.getInfo(), context);
										dlg.dismiss();
									}
								});
								tv_delete
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												deleteMessage(position);
												dlg.dismiss();
											}
										});

								bt_cancle
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {

												dlg.dismiss();
											}
										});
							}
							return false;
						}
					});

			// The failure mark offers a resend only while desc1 is not "1"; desc1 "1" is also what
			// hides the mark in every branch below.
			view.tv_right_nosend.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!"1".equals(desc1)) {
						new AlertDialog.Builder(context)
								.setTitle("重新发送")
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										})
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Without a connection nothing is changed and only a
												// toast is shown. With one, the record's status
												// fields are reset, the record goes to the screen's
												// callback, and the list is redrawn so the failure
												// mark disappears.
												boolean netConnectState = NetworkUtils
														.checkNet(context);
												if (netConnectState) {
													chatEy.setDesc2("1");
													chatEy.setDesc1("1");
													chatEy.setDesc7("0");
													callBackMessage
															.callBackMessage(chatEy);
													notifyDataSetChanged();
												} else {
													Toast.makeText(context,
															"没有网络",
															Toast.LENGTH_SHORT)
															.show();
												}

											}
										}).setMessage("重新发送?").show();
					}
				}
			});

			// Types 1000 and 10000 are picture bubbles; the same bubble also serves location
			// messages, told apart by desc10 on tap.
			if ("1000".equals(type) || "10000".equals(type)) {

				if (own) {
					view.layout_left.setVisibility(View.GONE);
					view.layout_right.setVisibility(View.VISIBLE);
					view.tv_right_sound.setVisibility(View.GONE);
					view.tv_right_timelength.setVisibility(View.GONE);
					view.tv_right_infocontext.setVisibility(View.GONE);
					view.rr_right_annx.setVisibility(View.GONE);
					view.tv_right_time.setVisibility(View.GONE);
					view.rr_right_vedio.setVisibility(View.GONE);
					view.iv_right_img.setVisibility(View.VISIBLE);

					// The time label sits left of the outgoing picture with a 5 dp right margin.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.LEFT_OF, R.id.iv_right_img);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(0, 0, DipPxUtil.dip2px(context, 5), 0);
					view.tv_right_time.setLayoutParams(params);

					view.tv_right_time.setText(time.substring(10, 16));
					// A failed or unsent picture shows its failure mark just left of the time
					// label.
					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						params1.addRule(RelativeLayout.LEFT_OF,
								R.id.tv_right_time);
						params1.addRule(RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.TRUE);
						view.tv_right_nosend.setLayoutParams(params1);
					}
					// The sender name is shown for type 10000 or for any group id, whatever the
					// type.
					if ("10000".equals(type)) {
						view.tv_right_name.setVisibility(View.VISIBLE);
						view.tv_right_name.setText(chatEy.getNikeName());
					} else if (id.contains("@zkGroupChat")) {
						view.tv_right_name.setVisibility(View.VISIBLE);
						view.tv_right_name.setText(chatEy.getNikeName());

					}

					// desc2 "0" puts the picture view into its uploading state; any other value,
					// null included, clears it.
					if ("0".equals(chatEy.getDesc2())) {
						view.iv_right_img.setUpload(true);
					} else {
						view.iv_right_img.setUpload(false);
					}
					// Decodes and composites the picture on the main thread while the row is
					// bound, framed by the pic_10 bubble background.
					setChatImg(chatEy.getInfo(), view.iv_right_img,
							R.drawable.pic_10);
					view.iv_right_img.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// desc10 "pic" opens the full-screen preview of the local file. A
							// desc10 containing '-' opens the map screen, passing the image path
							// and desc10 itself as the "mictime" extra. desc10 must not be null
							// here, or equals throws NullPointerException.
							if (type.equals("1000") || type.equals("10000")) {
								if (chatEy.getDesc10().equals("pic")) {
									File filePath = new File(chatEy.getInfo());
									Intent intent = new Intent(context,
											ChatPicturePreview.class);
									intent.putExtra("picpath",
											filePath.getAbsolutePath());
									context.startActivity(intent);
								} else if (chatEy.getDesc10().contains("-")) {
									Intent intent = new Intent(context,
											MapDetailActivity.class);
									intent.putExtra("iamgePath",
											chatEy.getInfo());
									intent.putExtra("mictime",
											chatEy.getDesc10());
									context.startActivity(intent);
								}
							}

						}
					});
					// Lets the outgoing bubble container set up its send-state display for this
					// picture record.
					view.layout_right.initPictureMessage(chatEy, view.iv_right_img);

				} else {
					view.layout_right.setVisibility(View.GONE);
					view.layout_left.setVisibility(View.VISIBLE);
					view.tv_left_sound.setVisibility(View.GONE);
					view.tv_left_timelength.setVisibility(View.GONE);
					view.tv_left_infocontext.setVisibility(View.GONE);
					view.rr_left_annx.setVisibility(View.GONE);
					view.rr_left_vedio.setVisibility(View.GONE);
					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
					}

					view.tv_left_time.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_img);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(DipPxUtil.dip2px(context, 5), 0, 0, 0);
					view.tv_left_time.setLayoutParams(params);
					view.iv_left_img.setVisibility(View.VISIBLE);
					view.tv_left_time.setText(time.substring(10, 16));
					if ("10000".equals(type)) {
						view.tv_left_name.setVisibility(View.VISIBLE);
						view.tv_left_name.setText(chatEy.getNikeName());
					} else if (id.contains("@zkGroupChat")) {
						view.tv_left_name.setVisibility(View.VISIBLE);
						view.tv_left_name.setText(chatEy.getNikeName());

					}
					if ("0".equals(chatEy.getDesc2())) {
						view.iv_right_img.setUpload(true);
					} else {
						view.iv_right_img.setUpload(false);
					}
					// Evicts any cached copy of this file URI from Fresco before the picture is
					// decoded again. The three slashes follow "file:" whatever the path starts
					// with.
					Uri uri = Uri.parse("file:///" + chatEy.getInfo());
					changePhoto(uri);

					// Incoming pictures use the pic_07 bubble frame instead of the outgoing
					// pic_10.
					setChatImg(chatEy.getInfo(), view.iv_left_img,
							R.drawable.pic_07);
					// Same preview or map choice as for outgoing pictures, with the same non-null
					// desc10 requirement.
					view.iv_left_img.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (type.equals("1000") || type.equals("10000")) {
								if (chatEy.getDesc10().equals("pic")) {
									File filePath = new File(chatEy.getInfo());
									Intent intent = new Intent(context,
											ChatPicturePreview.class);
									intent.putExtra("picpath",
											filePath.getAbsolutePath());
									context.startActivity(intent);
								} else if (chatEy.getDesc10().contains("-")) {
									Intent intent = new Intent(context,
											MapDetailActivity.class);
									intent.putExtra("iamgePath",
											chatEy.getInfo());
									intent.putExtra("mictime",
											chatEy.getDesc10());
									context.startActivity(intent);
								}
							}
						}
					});

				}

			} else if ("1".equals(type) || "2".equals(type)) {

				if (own) {
					view.layout_left.setVisibility(View.GONE);
					view.rr_right_annx.setVisibility(View.GONE);
					view.iv_right_img.setVisibility(View.GONE);
					view.tv_right_name.setVisibility(View.GONE);
					view.tv_right_sound.setVisibility(View.GONE);
					view.iv_right_img.setVisibility(View.GONE);
					view.rr_right_vedio.setVisibility(View.GONE);
					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						params1.addRule(RelativeLayout.LEFT_OF,
								R.id.tv_right_time);
						params1.addRule(RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.TRUE);
						view.tv_right_nosend.setLayoutParams(params1);

					}
					view.tv_right_timelength.setVisibility(View.GONE);
					view.layout_right.setVisibility(View.VISIBLE);
					view.tv_right_infocontext.setVisibility(View.VISIBLE);
					view.tv_right_time.setVisibility(View.GONE);

					// The time label is anchored left of the outgoing text bubble.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.LEFT_OF, R.id.tv_context);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(0, 0, DipPxUtil.dip2px(context, 5), 0);
					view.tv_right_time.setLayoutParams(params);
					view.tv_right_time.setText(time.substring(10, 16));
					view.tv_right_infocontext.setText("");
					// Text bodies are JSON with an "info" key; a body that fails to parse leaves
					// infoJson empty and the bubble blank.
					String infoJson = "";
					try {
						JSONObject infoJsonObject = new JSONObject(info);
						infoJson = infoJsonObject.getString("info");

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Two steps turn emoji into display text: EmojiParser rewrites the string,
					// then ParseEmojiMsgUtil builds a SpannableString with the expression images
					// placed in it.
					String unicode = EmojiParser.getInstance(context)
							.parseEmoji(infoJson);
					SpannableString spannableString = ParseEmojiMsgUtil
							.getExpressionString(context, unicode);
					view.tv_right_infocontext.setText(spannableString);
					// Type "2" shows the sender's nickname above the outgoing text.
					if ("2".equals(type)) {
						view.tv_right_name.setVisibility(View.VISIBLE);
						view.tv_right_name.setText(chatEy.getNikeName());
					}
					// Lets the outgoing bubble container set up its send-state display for this
					// text record.
					view.layout_right.initTextMessage(chatEy);

				} else {
					view.layout_right.setVisibility(View.GONE);
					view.layout_left.setVisibility(View.VISIBLE);
					view.iv_left_img.setVisibility(View.GONE);
					view.iv_left_img.setVisibility(View.GONE);
					view.tv_left_name.setVisibility(View.GONE);
					view.tv_left_sound.setVisibility(View.GONE);
					view.tv_left_timelength.setVisibility(View.GONE);
					view.rr_left_annx.setVisibility(View.GONE);
					view.rr_left_vedio.setVisibility(View.GONE);
					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
					}
					view.layout_left.setVisibility(View.VISIBLE);
					view.tv_left_infocontext.setVisibility(View.VISIBLE);
					view.tv_left_time.setVisibility(View.GONE);
					view.tv_left_time.setText(time.substring(10, 16));
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.RIGHT_OF,
							R.id.tv_left_infocontext);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(DipPxUtil.dip2px(context, 5), 0, 0, 0);
					view.tv_left_time.setLayoutParams(params);
					// Cleared before parsing so a recycled row never shows the previous message if
					// parsing fails.
					view.tv_left_infocontext.setText("");
					String infoJson = "";
					try {
						JSONObject infoJsonObject = new JSONObject(info);
						infoJson = infoJsonObject.getString("info");

					} catch (JSONException e) {
						e.printStackTrace();
					}
					String unicode = EmojiParser.getInstance(context)
							.parseEmoji(infoJson);
					SpannableString spannableString = ParseEmojiMsgUtil
							.getExpressionString(context, unicode);
					view.tv_left_infocontext.setText(spannableString);
					// Type "2" shows the sender's nickname above the incoming text.
					if ("2".equals(type)) {
						view.tv_left_name.setVisibility(View.VISIBLE);
						view.tv_left_name.setText(chatEy.getNikeName());
					}

				}
			} else if ("3".equals(type) || "4".equals(type)) {
				if (own) {

					view.layout_left.setVisibility(View.GONE);
					view.layout_right.setVisibility(View.VISIBLE);
					view.iv_right_img.setVisibility(View.GONE);
					view.rr_right_annx.setVisibility(View.GONE);
					view.rr_right_vedio.setVisibility(View.GONE);
					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						params1.addRule(RelativeLayout.LEFT_OF,
								R.id.tv_right_time);
						params1.addRule(RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.TRUE);
						view.tv_right_nosend.setLayoutParams(params1);
					}

					view.tv_right_time.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.LEFT_OF, R.id.tv_context);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(0, 0, DipPxUtil.dip2px(context, 5), 0);
					view.tv_right_time.setLayoutParams(params);
					view.tv_right_time.setText(time.substring(10, 16));
					// Voice bubbles show the sound icon and the clip length from getMicTime; the
					// text view stays visible only as the bubble body.
					view.tv_right_timelength.setVisibility(View.VISIBLE);
					view.tv_right_sound.setVisibility(View.VISIBLE);
					view.tv_right_infocontext.setVisibility(View.VISIBLE);
					// Ten spaces give the bubble a fixed blank width under the sound icon instead
					// of message text.
					view.tv_right_infocontext.setText("          ");
					// Group voice messages match "zkGroupChat" without the '@' used by the other
					// branches, and check id for null first.
					if (id != null && id.contains("zkGroupChat")) {
						view.tv_right_name.setVisibility(View.VISIBLE);
						view.tv_right_name.setText(chatEy.getNikeName());
					}
					if ("4".equals(type)) {
						view.tv_right_name.setVisibility(View.VISIBLE);
						view.tv_right_name.setText(chatEy.getNikeName());

					}
					view.tv_right_timelength.setText(chatEy.getMicTime());
					view.tv_right_sound
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The message body is passed to the player directly as its
									// data source, so for voice rows info must be a playable path.
									playMusic(info, v);
								}
							});   
					// Lets the outgoing bubble container set up its send-state display for this
					// voice record.
					view.layout_right.initAmrMessage(chatEy);
					
				} else {
					view.layout_right.setVisibility(View.GONE);
					view.layout_left.setVisibility(View.VISIBLE);
					view.iv_left_img.setVisibility(View.GONE);
					view.tv_left_sound.setVisibility(View.GONE);
					view.tv_left_timelength.setVisibility(View.GONE);
					view.tv_left_infocontext.setVisibility(View.GONE);
					view.rr_left_annx.setVisibility(View.GONE);
					view.rr_left_vedio.setVisibility(View.GONE);
					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
					}
					view.tv_left_time.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.RIGHT_OF,
							R.id.tv_left_infocontext);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(DipPxUtil.dip2px(context, 5), 0, 0, 0);
					view.tv_left_time.setLayoutParams(params);
					view.tv_left_time.setText(time.substring(10, 16));
					view.tv_left_timelength.setVisibility(View.VISIBLE);
					view.tv_left_sound.setVisibility(View.VISIBLE);
					view.tv_left_infocontext.setVisibility(View.VISIBLE);
					// Same blank padding as for the outgoing voice bubble.
					view.tv_left_infocontext.setText("          ");
					view.tv_left_timelength.setText(chatEy.getMicTime());
					if (id != null && id.contains("zkGroupChat")) {
						view.tv_left_name.setVisibility(View.VISIBLE);
						view.tv_left_name.setText(chatEy.getNikeName());

					}
					
					view.tv_left_sound.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// For incoming voice the raw body is also passed straight to the
							// player, then logged.
							playMusic(info, v);
							LogUtils.i("TAG", "语音："+info);
						}
					});
				}
			} else if ("30000".equals(type)) {
				// Type 30000 is a file attachment shown as an icon, name and size panel.
				if (own) {
					view.layout_right.setVisibility(View.VISIBLE);
					view.rr_right_annx.setVisibility(View.VISIBLE);
					view.layout_left.setVisibility(View.GONE);
					view.tv_right_sound.setVisibility(View.GONE);
					view.tv_right_timelength.setVisibility(View.GONE);
					view.tv_right_infocontext.setVisibility(View.GONE);
					view.tv_right_time.setVisibility(View.GONE);
					view.iv_right_img.setVisibility(View.GONE);
					view.rr_right_vedio.setVisibility(View.GONE);

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.LEFT_OF, R.id.rr_right_annx);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(0, 0, DipPxUtil.dip2px(context, 5), 0);
					view.tv_right_time.setLayoutParams(params);

					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						params1.addRule(RelativeLayout.LEFT_OF, R.id.rr_right_annx);
						params1.addRule(RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.TRUE);
						view.tv_right_nosend.setLayoutParams(params1);
					}
					if (id.contains("@zkGroupChat")) {
						view.tv_right_name.setVisibility(View.VISIBLE);
						view.tv_right_name.setText(chatEy.getNikeName());
					}
					// For an outgoing file the body is a local path. Name and size come from the
					// file system; a missing file reports length 0.
					File file = new File(info);
					view.tv_right_filename.setText(file.getName());
					view.tv_right_filesize.setText(Util.convertStorage(file
							.length()));
					// Lets the outgoing bubble container set up its send-state display for this
					// file record.
					view.layout_right.initAnnxMessage(chatEy);
				} else {
					view.layout_right.setVisibility(View.GONE);
					view.layout_left.setVisibility(View.VISIBLE);
					view.tv_left_sound.setVisibility(View.GONE);
					view.tv_left_timelength.setVisibility(View.GONE);
					view.tv_left_infocontext.setVisibility(View.GONE);
					view.rr_left_vedio.setVisibility(View.GONE);
					view.rr_left_annx.setVisibility(View.VISIBLE);
					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
					}
					view.tv_left_time.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.RIGHT_OF, R.id.rr_left_annx);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(DipPxUtil.dip2px(context, 5), 0, 0, 0);
					view.tv_left_time.setLayoutParams(params);
					view.iv_left_img.setVisibility(View.GONE);
					view.tv_left_time.setText(time.substring(10, 16));
					if (id.contains("@zkGroupChat")) {
						view.tv_left_name.setVisibility(View.VISIBLE);
						view.tv_left_name.setText(chatEy.getNikeName());
					}
					// For an incoming file the body is JSON: the "info" path supplies the shown
					// name, and the "userID" value is displayed as the size text unchanged. A
					// parse failure leaves both labels empty.
					String fileName = "";
					String fileSize = "";
					try {
						JSONObject infoJsonObject = new JSONObject(info);
						String infoJson = infoJsonObject.getString("info");
						fileName = new File(infoJson).getName();
						fileSize = infoJsonObject.getString("userID");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					view.tv_left_filename.setText(fileName);
					view.tv_left_filesize.setText(fileSize);
				}
			} else if ("5".equals(type)) {
				if (own) {
					view.layout_right.setVisibility(View.VISIBLE);
					view.rr_right_annx.setVisibility(View.GONE);
					view.layout_left.setVisibility(View.GONE);
					view.tv_right_sound.setVisibility(View.GONE);
					view.tv_right_timelength.setVisibility(View.GONE);
					view.tv_right_infocontext.setVisibility(View.VISIBLE);
					view.tv_right_time.setVisibility(View.GONE);
					view.iv_right_img.setVisibility(View.GONE);
					view.iv_right_vedioimg.setVisibility(View.VISIBLE);
					view.rr_right_vedio.setVisibility(View.VISIBLE);

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.LEFT_OF, R.id.rr_right_vedio);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(0, 0, DipPxUtil.dip2px(context, 5), 0);
					view.tv_right_time.setLayoutParams(params);

					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						params1.addRule(RelativeLayout.LEFT_OF, R.id.rr_right_vedio);
						params1.addRule(RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.TRUE);
						view.tv_right_nosend.setLayoutParams(params1);
					}
					if (id.contains("@zkGroupChat")) {
						view.tv_right_name.setVisibility(View.VISIBLE);
						view.tv_right_name.setText(chatEy.getNikeName());
					}
					view.tv_right_infocontext.setText("");
					// Builds the outgoing video thumbnail from the local file on the main thread
					// while the row is bound.
					setChatVideoImg(info, view.iv_right_vedioimg,
							R.drawable.pic_10);
					view.layout_right.initVedioMessage(chatEy);
					// Playing an outgoing video passes the local absolute path and type "self" to
					// the player screen, along with the raw body.
					view.iv_right_play_vedio
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (type.equals("5")) {
										File files = new File(chatEy.getInfo());
										Intent intent = new Intent(context,
												ChatVedioPlayActivity.class);
										intent.putExtra("vedioPath", files.getAbsolutePath());
										intent.putExtra("type", "self");
										intent.putExtra("info", chatEy.getInfo());
										context.startActivity(intent);
									}
								}
							});
				} else {
					String fromUser = null;
					String messageId = null;

					view.layout_right.setVisibility(View.GONE);
					view.layout_left.setVisibility(View.VISIBLE);
					view.tv_left_sound.setVisibility(View.GONE);
					view.tv_left_timelength.setVisibility(View.GONE);
					view.tv_left_infocontext.setVisibility(View.GONE);
					view.rr_left_annx.setVisibility(View.GONE);
					view.iv_left_img.setVisibility(View.GONE);
					view.rr_right_vedio.setVisibility(View.GONE);
					view.rr_left_vedio.setVisibility(View.VISIBLE);
					if ("1".equals(desc1)) {
						view.tv_right_nosend.setVisibility(View.GONE);
					} else {
						view.tv_right_nosend.setVisibility(View.VISIBLE);
					}
					view.tv_left_time.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.RIGHT_OF, R.id.rr_right_vedio);
					params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					params.setMargins(DipPxUtil.dip2px(context, 5), 0, 0, 0);
					view.tv_left_time.setLayoutParams(params);

					view.tv_left_time.setText(time.substring(10, 16));
					if (id.contains("@zkGroupChat")) {
						view.tv_left_name.setVisibility(View.VISIBLE);
						view.tv_left_name.setText(chatEy.getNikeName());
					}

					// Incoming video bodies are JSON naming the sender and message. The thumbnail
					// path is vedioPicPath + "/" + fromUser + "/" + messageId + ".jpg", so
					// fromUser "u1" and messageId "m9" give ".../u1/m9.jpg". It is loaded on a
					// background thread.
					try {
						JSONObject infoJsonObject = new JSONObject(info);
						fromUser = infoJsonObject.getString("fromUser");
						messageId = infoJsonObject.getString("messageId");
						view.tv_left_infocontext.setText("");
						setChatVideo(Constants.vedioPicPath+"/"+fromUser+"/"+messageId+".jpg", view.iv_left_vedioimg,
								R.drawable.pic_07);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Playing an incoming video passes an empty path and type, so the player
					// screen has only the raw JSON body to locate the video.
					view.iv_left_play_vedio
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (type.equals("5")) {
								File files = new File(chatEy.getInfo());
								Intent intent = new Intent(context,
										ChatVedioPlayActivity.class);
								intent.putExtra("vedioPath", "");
								intent.putExtra("info", chatEy.getInfo());
								intent.putExtra("type", "");
								context.startActivity(intent);
							}
						}
					});
				}
			}

			// The attachment icon is chosen for every non-notice row, not only file rows, because
			// the icon views are part of the shared layout.
			String fileType = null;

			if (!own) {

				try {
					// Incoming bodies wrapped in braces are JSON whose "info" value is the file
					// path. Any other body is taken as the path itself. info must be non-empty
					// here: charAt(0) on an empty string throws StringIndexOutOfBoundsException,
					// which this catch does not cover.
					if ('{' == info.charAt(0)
							&& '}' == info.charAt(info.length() - 1)) {
						JSONObject rootJson = new JSONObject(info);
						fileType = StartIntentUtil.getFileType(rootJson
								.getString("info"));

					} else {
						fileType = StartIntentUtil.getFileType(info);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// Outgoing bodies are always treated as a plain path.
				fileType = StartIntentUtil.getFileType(info);
			}

			// 根据文件类型显示附件图标
			if ("application/rar".equals(fileType)
					|| "application/zip".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.rar);
				} else {

					view.iv_right_annx.setImageResource(R.drawable.rar);
				}
			} else if ("application/pdf".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.pdf);
				} else {
					view.iv_right_annx.setImageResource(R.drawable.pdf);
				}
			} else if ("image/jpeg".equals(fileType)
					|| "image/png".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.jpg);
				} else {

					view.iv_right_annx.setImageResource(R.drawable.jpg);
				}
			} else if ("application/vnd.ms-excel".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.xls);
				} else {

					view.iv_right_annx.setImageResource(R.drawable.xls);
				}
			} else if ("application/msword".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.doc);
				} else {
					view.iv_right_annx.setImageResource(R.drawable.doc);

				}
			} else if ("text/plain".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.txt);
				} else {

					view.iv_right_annx.setImageResource(R.drawable.txt);
				}
			} else if ("pplication/vnd.ms-excel".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.xls);
				} else {

					view.iv_right_annx.setImageResource(R.drawable.xls);
				}
			} else if ("audio/x-wav".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.wav);
				} else {
					view.iv_right_annx.setImageResource(R.drawable.wav);
				}
			} else if ("audio/mpeg".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.wav);
				} else {

					view.iv_right_annx.setImageResource(R.drawable.wav);
				}
			} else if ("application/vnd.openxmlformats-officedocument.wordprocessingml.document"
					.equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.doc);
				} else {
					view.iv_right_annx.setImageResource(R.drawable.doc);
				}
			} else if ("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
					.equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.xls);
				} else {

					view.iv_right_annx.setImageResource(R.drawable.xls);
				}
			} else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation"
					.equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.ppt);
				} else {
					view.iv_right_annx.setImageResource(R.drawable.ppt);
				}
			} else if ("application/vnd.ms-powerpoint".equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.ppt);
				} else {
					view.iv_right_annx.setImageResource(R.drawable.ppt);
				}
			} else if ("application/vnd.android.package-archive"
					.equals(fileType)) {

				if (!own) {
					view.iv_left_fileimg.setImageResource(R.drawable.txt);
				} else {
					view.iv_right_annx.setImageResource(R.drawable.txt);
				}
			} else {
				view.iv_right_annx.setImageResource(R.drawable.txt);
				view.iv_left_fileimg.setImageResource(R.drawable.txt);
			}
			// Avatar URL is headicon + TENANT_ID + "/" + account + ".jpg". For an incoming sender
			// "abc@host" with tenant "t1" it ends in "t1/abc.jpg", using the part of the sender
			// before '@'.
			if (!own) {
				Uri uri = Uri.parse(Constants.headicon + TENANT_ID + "/"
						+ user.split("@")[0] + ".jpg");
				view.iv_left_icon.setImageURI(uri);
				// The incoming avatar gets a controller with tap-to-retry, reusing the view's
				// previous controller so a recycled row swaps images without building a new
				// hierarchy.
				DraweeController controller = Fresco
						.newDraweeControllerBuilder()
						.setUri(uri)
						.setTapToRetryEnabled(true)
						.setOldController(view.iv_left_icon.getController())
						.build();
				view.iv_left_icon.setController(controller);
			} else {
				// The outgoing avatar always uses the signed-in account name rather than the
				// record's sender.
				Uri uri = Uri.parse(Constants.headicon + TENANT_ID + "/"
						+ mAccounts + ".jpg");
				view.iv_right_icon.setImageURI(uri);
			}

		}
		return convertView;

	}

	/**
	 * 缩放图片
	 * */
	public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// Width and height are scaled separately, so aspect ratio is not kept: a 720×360 input to
		// 360×360 uses factors 0.5 and 1.0 and squeezes it horizontally.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// Filtering is on, so the scaled pixels are smoothed instead of copied from the nearest
		// source pixel.
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);

		return newbm;

	}

	// Holds every child view of one row, left and right sides alike, so a recycled row can be
	// rebound without looking its views up again.
	static class ViewHolder {
		public TextView tv_left_filename;
		public TextView tv_left_filesize;

		public TextView tv_left_system_context;
		public SimpleDraweeView iv_left_system_pic;

		public TextView tv_right_filesize;
		public TextView tv_right_filename;
		public TextView tv_left_time;
		public SimpleDraweeView iv_left_icon;
		public TextView tv_left_name;
		public TextView tv_right_name;
		public ImageView iv_left_img;
		public ImageView iv_left_fileimg;
		public ImageView iv_right_annx;
		public MyChatPictureView iv_right_img;
		public TextView tv_left_timelength;
		public TextView tv_right_timelength;
		public TextView tv_left_infocontext;
		public TextView tv_left_nosend;
		public TextView tv_right_nosend;
		public ImageView tv_left_sound;
		public ImageView tv_right_sound;
		public TextView tv_right_infocontext;
		public RelativeLayout rr_right_annx;
		public SimpleDraweeView iv_right_icon;
		public RelativeLayout rr_right_vedio;
		public TextView tv_right_time;
		public ImageView iv_right_vedioimg;
		public ImageView iv_right_play_vedio;
		public RelativeLayout rr_left_vedio;
		public ImageView iv_left_vedioimg;
		public ImageView iv_left_play_vedio;
		public TextView tv_time;
		public SendLinearlayout layout_right;
		public RelativeLayout layout_left;
		public RelativeLayout rr_left_annx;
		public RelativeLayout rr_left_system_info;
	}

	// Decodes the bubble frame resource and the sampled picture at path, falling back to the
	// default_loading image when decoding returns null. It scales the picture to 360×360, rounds
	// its corners against the frame, then applies the frame's shape. Any exception is only
	// printed, so the view keeps whatever bitmap it held before.
	private void setChatImg(String path, ImageView v, int drawable) {
		try {
			Bitmap bitmap_bg = BitmapFactory.decodeResource(
					context.getResources(), drawable);
			Bitmap bitmap_in = BitmapUtils.decodeSampledBitmapFromFd2(path);
			if (bitmap_in == null) {
				bitmap_in = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.default_loading);
			}

			Bitmap newbm = zoomImg(bitmap_in, 360, 360);

			Bitmap bp = BitmapUtils.getRoundCornerImage(bitmap_bg, newbm);
			Bitmap bp2 = BitmapUtils.getShardImage(bitmap_bg, bp);
			v.setImageBitmap(bp2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Same pipeline as setChatImg, but the input is a thumbnail extracted from the video file at
	// path.
	private void setChatVideoImg(String path, ImageView v, int drawable) {
		try {
			Bitmap bitmap_bg = BitmapFactory.decodeResource(
					context.getResources(), drawable);
			Bitmap bitmap_in = VedioUntils.createVideoThumbnail(path);
			if (bitmap_in == null) {
				bitmap_in = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.default_loading);
			}

			Bitmap newbm = zoomImg(bitmap_in, 360, 360);

			Bitmap bp = BitmapUtils.getRoundCornerImage(bitmap_bg, newbm);
			Bitmap bp2 = BitmapUtils.getShardImage(bitmap_bg, bp);
			v.setImageBitmap(bp2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setChatVideo(final String path, final ImageView v, final int drawable) {
		// A recycled row may be bound to another message before the thread ends.
		v.setTag(path);
		// Each call starts its own thread, so decoding and compositing stay off the main thread;
		// only setImageBitmap is posted back to it.
		new Thread(new Runnable() {
			public void run() {
				try {
					Bitmap bitmap_bg = BitmapFactory.decodeResource(
							context.getResources(), drawable);
					Bitmap bitmap_in = BitmapUtils.getImageBitmap(path);
					if (bitmap_in == null) {
						bitmap_in = BitmapFactory.decodeResource(
								context.getResources(),
								R.drawable.default_loading);
					}

					Bitmap newbm = zoomImg(bitmap_in, 360, 360);

					final Bitmap bp = BitmapUtils.getRoundCornerImage(bitmap_bg,
							newbm);
					final Bitmap bp2 = BitmapUtils.getShardImage(bitmap_bg, bp);
					context.runOnUiThread(new Runnable() {
						public void run() {
							// The bitmap is applied only if the view's tag still holds this path.
							// A row rebound in the meantime has a newer tag, and the stale result
							// is dropped.
							if (path.equals(v.getTag())) {
								v.setImageBitmap(bp2);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	// Wraps a video thumbnail in a drawable that repeats in both directions with dithering.
	private Drawable getDrawable(String path) {
		Bitmap bitmap = VedioUntils.createVideoThumbnail(path);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		drawable.setDither(true);
		return drawable;
	}

	// Plays a voice clip from a path and animates the tapped sound icon. If a clip is already
	// playing, the tap stops it instead of starting a new one. Exceptions, including a bad path or
	// a prepare failure, are only printed.
	private void playMusic(String name, View v) {

		try {
			// Before animating the new icon, the previously tapped bubble's animation is stopped
			// and its static sound icon restored.
			if (null != viewAnimationDrawable && !"".equals(viewAnimationDrawable)) {
				if (saveVoiceImage != null) {
					viewAnimationDrawable.stop();
					saveVoiceImage.setImageResource(R.drawable.sound);
				}
			}  
			final ImageView voiceImageView = (ImageView) v;
			// anim_voice must be an animation-list resource, since the drawable is cast to
			// AnimationDrawable right after.
			voiceImageView.setImageResource(R.drawable.anim_voice);
			this.saveVoiceImage = voiceImageView;

			final AnimationDrawable animationDrawable = (AnimationDrawable) voiceImageView
					.getDrawable();
			this.viewAnimationDrawable = animationDrawable;

			// Any tap while playing only stops playback and resets the tapped icon; a second tap
			// is needed to play the newly chosen clip.
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();

				animationDrawable.stop();
				voiceImageView.setImageResource(R.drawable.sound);
			} else {
				// reset returns the player to its idle state, which setDataSource requires after
				// an earlier clip has stopped or completed. prepare then runs synchronously before
				// start.
				mMediaPlayer.reset();
				mMediaPlayer.setDataSource(name);
				mMediaPlayer.prepare();

				mMediaPlayer.start();
			}

			// The completion listener is replaced on each call, so only the most recently tapped
			// icon is restored when a clip ends.
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							animationDrawable.stop();
							voiceImageView.setImageResource(R.drawable.sound);
						}
					});

			mMediaPlayer
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							animationDrawable.start();
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Stops playback, releases the player and resets the icon of the last tapped bubble. Called
	// when the chat screen is destroyed.
	public void stopMusic() {

		// After release this adapter's player cannot be used again, so this must be the last use
		// of it.
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
		}
		if (null != viewAnimationDrawable && !"".equals(viewAnimationDrawable)) {
			if (saveVoiceImage != null) {
				viewAnimationDrawable.stop();
				saveVoiceImage.setImageResource(R.drawable.sound);
			}
		}
	}

	/** 复制单条信息 **/
	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the content with surrounding whitespace trimmed, using the older android.text
		// ClipboardManager. A null content throws NullPointerException.
		cmb.setText(content.trim());
	}

	/** 删除单条信息 */
	private void deleteMessage(int position) {
		// Removes the record from the in-memory list first, then deletes the stored row by the
		// record's database id, then redraws. position must lie within the current list.
		ChatEy chatEy = mList.remove(position);
		DBConst.deleteMessage(context, chatEy.get_id());
		notifyDataSetChanged();
	}

	// 与上一条消息不在同一分钟时才显示时间
	private void getTime(int position, List<ChatEy> mList, TextView tv_time) {
		// The header text is always set. Only visibility depends on comparing this message's time
		// with the previous one.
		String prudentTime = DateUtil.formatDateTime(mList.get(position).getTime());
		tv_time.setText(prudentTime);
		if (position - 1 >= 0) {
			// Characters 0 to 13 hold everything up to the hour and 14 to 15 the minutes. With the
			// previous message at "… 09:05:xx" and this one at "… 09:07:xx", the prefixes match
			// and 7 > 5, so the header shows. At "… 09:05:yy" it hides, and at "… 10:01:xx" the
			// prefixes differ and it shows. Non-digit minutes make parseInt throw
			// NumberFormatException.
			String time1 = mList.get(position).getTime().substring(0, 14);
			String time2 = mList.get(position - 1).getTime().substring(0, 14);
			int time3 = Integer.parseInt(mList.get(position).getTime()
					.substring(14, 16));
			int time4 = Integer.parseInt(mList.get(position - 1).getTime()
					.substring(14, 16));
			if (time1.equals(time2)) {

				if (time3 > time4) {
					mList.get(position).setTimeShow(true);
				} else {
					mList.get(position).setTimeShow(false);
				}

			} else {
				mList.get(position).setTimeShow(true);
			}

		} else {
			// The first message in the list always shows its time header.
			mList.get(position).setTimeShow(true);
			tv_time.setText(prudentTime);
		}
		// The flag is stored on the record, and visibility is set from it on every bind so a
		// recycled row does not keep the previous header state.
		if (mList.get(position).isTimeShow()) {
			tv_time.setVisibility(View.VISIBLE);
		} else {
			tv_time.setVisibility(View.GONE);
		}
	}

	// Removes this URI from Fresco's main and small-image disk caches, keyed by the URI string,
	// and from the memory cache. The next load of that URI reads the file again.
	private void changePhoto(Uri uri) {
		Fresco.getImagePipelineFactory().getMainDiskStorageCache()
				.remove(new SimpleCacheKey(uri.toString()));
		Fresco.getImagePipelineFactory().getSmallImageDiskStorageCache()
				.remove(new SimpleCacheKey(uri.toString()));
		Fresco.getImagePipeline().evictFromMemoryCache(uri);
	}

	// Implemented by the screen that creates the adapter. It receives a message whose desc1 and
	// desc2 were set to "1" and desc7 to "0", so it can send the message again.
	public interface OnMessageCallBack {
		void callBackMessage(ChatEy message);
	}
}
