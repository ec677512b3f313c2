/*
 * Shows ContactBean search results, binding each name and department into item_search_contact
 * views cached in a Holder. setLists swaps in a whole new list and triggers a redraw.
 */
package com.tornenor.tongxinyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornenor.niuniu.R;
import com.minovan.txy.bean.ContactBean;

import java.util.ArrayList;

/**
 * 找人 search results: one row a contact, its name and its group (department).
 */
public class ContactAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount works before the first setLists call.
	 */
	private ArrayList<ContactBean> lists = new ArrayList<ContactBean>();
	private Context mContext;

	public ContactAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Replaces the reference without copying; the argument must not be null, since getCount reads
	 * its size directly.
	 */
	public void setLists(ArrayList<ContactBean> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_search_contact, null);
			holder = new Holder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_contact_name);
			holder.tv_department = (TextView) convertView.findViewById(R.id.tv_contact_department);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ContactBean contactBean = lists.get(position);
		holder.tv_name.setText(contactBean.getNAME());
		holder.tv_department.setText(contactBean.getDepartment());
		return convertView;
	}

	/**
	 * Stored as the row's tag so findViewById runs once per inflated row, not once per bind.
	 */
	class Holder {
		TextView tv_name, tv_department;
	}
}
