/*
 * Feeds an expandable contact list whose groups are ContactGroupBean entries and whose children
 * are their ContactBean members. Online state lives in each bean's status string. setRoster fills
 * it for everyone from an XMPP roster, and changeContactBeanStatus sets it per account. A contact
 * counts as online only when the string equals Presence.Type.available. getGroupView delegates to
 * configureHeader, so the pinned header and ordinary group rows render identically, each showing
 * an online/total count.
 */
package com.tornenor.tongxinyuan.adapter;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Presence;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.tongxinyuan.view.PinnedHeaderExpandableListView;
import com.minovan.txy.bean.ContactBean;
import com.minovan.txy.bean.ContactGroupBean;
import com.myasmack.MyRoster;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.application.Constants;

/**
 * 通讯录: 分组 → 联系人, 显示在线 / 离线
 */
public class ExContactAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {

	private Context context;
	/**
	 * Never null: it starts empty and setList turns null into an empty list, so counts are zero
	 * before data arrives.
	 */
	private ArrayList<ContactGroupBean> list = new ArrayList<ContactGroupBean>();

	public ExContactAdapter(Context context, PinnedHeaderExpandableListView listView) {
		this.context = context;
	}

	public void setList(ArrayList<ContactGroupBean> list) {
		this.list = list == null ? new ArrayList<ContactGroupBean>() : list;
		notifyDataSetChanged();
	}

	/** 用花名册的出席状态刷新每个联系人的在线状态 */
	public void setRoster(MyRoster roster) {
		for (ContactGroupBean group : list) {
			for (ContactBean bean : group.getContactBeanList()) {
				// Looks up the bare JID OPERATOR_ID@openfireIp, without a resource, and stores the
				// presence type's text.
				Presence presence = roster.getPresence(bean.getOPERATOR_ID() + "@" + Constants.openfireIp);
				bean.setStatus(presence.getType().toString());
			}
		}
		notifyDataSetChanged();
	}

	/** jid 可带资源; status 为 Presence 类型 (available / unavailable) */
	public void changeContactBeanStatus(String jid, String status) {
		// Strips the domain and any resource, so "a@b/r" becomes "a". A contact listed in several
		// groups is updated in every one of them.
		String account = jid.split("@")[0];
		for (ContactGroupBean group : list) {
			for (ContactBean bean : group.getContactBeanList()) {
				if (account.equals(bean.getOPERATOR_ID())) {
					bean.setStatus(status);
				}
			}
		}
	}

	private boolean isOnline(ContactBean bean) {
		// Compared as text because status holds the type's toString value; null or any other type
		// counts as offline.
		return Presence.Type.available.toString().equals(bean.getStatus());
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getContactBeanList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getContactBeanList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.group_head, null);
		}
		configureHeader(convertView, groupPosition);
		return convertView;
	}

	@Override
	public void configureHeader(View header, int groupPosition) {
		ContactGroupBean group = list.get(groupPosition);
		// Recounted on every call. For example, 2 available members out of 5 displays "2/5".
		int online = 0;
		for (ContactBean bean : group.getContactBeanList()) {
			if (isOnline(bean)) {
				online++;
			}
		}
		TextView name = (TextView) header.findViewById(R.id.tv_group_name);
		TextView count = (TextView) header.findViewById(R.id.tv_group_count);
		name.setText(group.getGROUPNAME());
		count.setText(online + "/" + group.getContactBeanList().size());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_contact_child, null);
		}
		ContactBean bean = list.get(groupPosition).getContactBeanList().get(childPosition);
		TextView name = (TextView) convertView.findViewById(R.id.tv_contact_name);
		TextView status = (TextView) convertView.findViewById(R.id.tv_contact_status);
		name.setText(bean.getNAME());
		boolean online = isOnline(bean);
		// Text and color are both set on every bind so a recycled row never shows another
		// contact's state.
		status.setText(online ? R.string.contact_online : R.string.contact_offline);
		status.setTextColor(context.getResources().getColor(online ? R.color.contact_online : R.color.contact_offline));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
