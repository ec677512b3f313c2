/*
 * Lists credit records, each a map holding CREATE_TIME, DESCRIPTION, TYPE and CREDIT, as rows of
 * item_tddetail. setLists replaces the data and refreshes the view, and getView prints CREDIT with
 * a sign chosen by TYPE.
 */
package com.tornenor.tongxinyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornenor.niuniu.R;

import java.util.HashMap;
import java.util.List;

public class TDDetailAdapter extends BaseAdapter {
	
	private List<HashMap<String, String>> lists;
	protected static final String TAG = "NewsAdapter";
	private Context mContext;
	

	public TDDetailAdapter(Context context) {
		super();
		this.mContext = context;
	}

	/**
	 * Stores the given list itself; null leaves the adapter empty.
	 */
	public void setLists(List<HashMap<String, String>> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists != null ? lists.size() : 0;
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
		// The row's map is read before the view is set up, so a position outside the list throws
		// here.
		HashMap<String, String> hm = lists.get(position);
		Holder holder;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.item_tddetail, null);
			holder = new Holder();
			holder.tv_createtime = (TextView) convertView.findViewById(R.id.tv_createtime);
			holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
			holder.tv_credit = (TextView) convertView.findViewById(R.id.tv_credit);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		holder.tv_createtime.setText(hm.get("CREATE_TIME"));
		holder.tv_description.setText(hm.get("DESCRIPTION"));
		// TYPE "1" shows CREDIT "5" as "+5"; any other or absent TYPE shows "-5".
		if("1".equals(hm.get("TYPE"))){
			holder.tv_credit.setText("+"+hm.get("CREDIT"));
		}else{
			holder.tv_credit.setText("-"+hm.get("CREDIT"));
		}
		
		return convertView;
	}
	/**
	 * Holds the three text views on the row's tag for reuse.
	 */
	class Holder{
		TextView tv_createtime,tv_description,tv_credit;
	}
}
