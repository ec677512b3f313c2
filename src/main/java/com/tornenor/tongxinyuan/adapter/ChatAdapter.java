/*
 * Adapts a list of ChatEy conversations to item_chat_list rows and reuses rows through a
 * ViewHolder. Each row shows the name, or the id when no name is set, and a formatted time. It
 * then shows either the last message text or, for the 我的待办 entry, a count taken from desc10.
 * Pinned rows, those with desc5 "1", get their own view type and background color. Avatars load
 * through Fresco from a headicon URL built from the tenant id and the account part of the
 * conversation id.
 */
package com.tornenor.tongxinyuan.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tongxinyuan.util.DateUtil;
import com.example.tongxinyuan.util.PrefsUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minovan.txy.bean.ChatEy;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.application.Constants;

import java.util.List;

/**
 * 会话列表: 头像, 名称, 最后一条消息, 时间, 置顶, 我的待办的数量
 */
public class ChatAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference; getmList hands out this same list, so edits made through it show after
	 * notifyDataSetChanged.
	 */
	private List<ChatEy> mList;

	public ChatAdapter(Context context, List<ChatEy> list) {
		this.context = context;
		this.mList = list;
	}

	public List<ChatEy> getmList() {
		return mList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 置顶 (DESC5 "1") 的会话为类型 1, 侧滑菜单按类型显示 取消置顶 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must return a value from 0 to getViewTypeCount() - 1, here 0 or 1, or ListView recycling
		// breaks.
		return "1".equals(mList.get(position).getDesc5()) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_chat_list, null);
			holder = new ViewHolder();
			holder.iv_icon = (SimpleDraweeView) convertView.findViewById(R.id.iv_chat_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_chat_name);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_chat_info);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_chat_time);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_chat_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChatEy chatEy = mList.get(position);
		String id = chatEy.getId();
		String name = chatEy.getName();
		// Falls back to the raw id when the conversation has no name.
		holder.tv_name.setText(name == null ? id : name);
		holder.tv_time.setText(chatEy.getTime() == null ? "" : DateUtil.formatDateTime(chatEy.getTime()));
		// Recycled rows keep their last text and visibility, so both branches set tv_info and
		// tv_num every time.
		if ("我的待办".equals(name)) {
			holder.tv_info.setText("");
			holder.tv_num.setText(chatEy.getDesc10());
			holder.tv_num.setVisibility(View.VISIBLE);
		} else {
			holder.tv_info.setText(chatEy.getText());
			holder.tv_num.setVisibility(View.GONE);
		}
		// 单聊的头像: 对方账号的头像
		if (id != null && id.contains("&") && id.contains("@")) {
			// The avatar file is the id up to the first @. For example, id "a&b@c" with tenant "7"
			// gives headicon + "7/a&b.jpg".
			holder.iv_icon.setImageURI(Uri.parse(Constants.headicon + PrefsUtils.readPrefs(context, "TENANT_ID")
					+ "/" + id.substring(0, id.indexOf("@")) + ".jpg"));
		} else {
			// Clears the image so a recycled row does not keep another conversation's avatar.
			holder.iv_icon.setImageURI(null);
		}
		// Set on every bind for the same recycling reason; pinned rows get data_chat_top_bg.
		convertView.setBackgroundResource("1".equals(chatEy.getDesc5()) ? R.color.data_chat_top_bg : R.color.data_chat_bg);
		return convertView;
	}

	static class ViewHolder {
		SimpleDraweeView iv_icon;
		TextView tv_name;
		TextView tv_info;
		TextView tv_time;
		TextView tv_num;
	}
}
