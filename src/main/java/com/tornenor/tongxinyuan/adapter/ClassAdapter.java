/*
 * Lists ClassEntry organizations as one-line rows inflated from item_popup_class, showing only
 * ORG_NAME. The list is kept by reference from construction, and a null list yields no rows.
 */
package com.tornenor.tongxinyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.entry.ClassEntry;

import java.util.List;

/**
 * 选择组织弹窗中的组织名
 */
public class ClassAdapter extends BaseAdapter {
	private Context context;
	private List<ClassEntry> list;

	public ClassAdapter(Context context, List<ClassEntry> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_popup_class, null);
		}
		((TextView) convertView).setText(list.get(position).getORG_NAME());
		return convertView;
	}
}
