/*
 * Builds the entries of a feature menu. When the "type" preference is "1010", the constructor
 * reads the "RoleMenu" JSON array from preferences and collects its NODE_ID values. It then
 * appends an Assistant entry for each listed node id, plus the 每周食谱 and 微官网 entries that are
 * always added. It also records "tec_video_menu_power" as "1" or "0". For every other type the
 * fixed parallel arrays mParents and mpIcon supply the rows instead. getCount, getView and getItem
 * all branch on the same type check, so they always agree on which source is used.
 */
package com.tornenor.tongxinyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.tornenor.niuniu.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkAdapter extends BaseAdapter {
	private ArrayList<Assistant> lists= new ArrayList<Assistant>();
	private LayoutInflater inflater;
	/**
	 * Parallel to mpIcon: the name at index i is shown with the icon at index i. Both hold nine
	 * entries and must stay the same length, since getView indexes both by position up to
	 * mParents.length.
	 */
	private String[] mParents ={"宝贝信息","宝贝课表","每周食谱","成长视频","微官网","园所资讯","班级通知","宝贝请假","扭一扭"};
	private int[] mpIcon = {R.drawable.xx,R.drawable.kb,R.drawable.health_pic,R.drawable.baby_video,
			R.drawable.btn_guanwang,R.drawable.xw,R.drawable.bj,R.drawable.qingjia,R.drawable.btn_niuniu};
	private Context mContext;
	private String type ;
	public WorkAdapter(Context context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext) ;
		type = PrefsUtils.readPrefs(mContext, "type");
		if(type.equals("1010")){
			String roleMenu = PrefsUtils.readPrefs(mContext, "RoleMenu");
			ArrayList<String> temp = new ArrayList<String>();
			JSONArray rootMenu;
			try {
				// If the JSON fails partway, the NODE_IDs read so far are kept; unparsable
				// RoleMenu leaves temp empty, so only 每周食谱 and 微官网 appear.
				rootMenu = new JSONArray(roleMenu);
				// 遍历生成菜单
				for (int i=0;i<rootMenu.length();i++){
					JSONObject singleMenuObj = (JSONObject) rootMenu.get(i);
					temp.add(singleMenuObj.getString("NODE_ID"));

				}

			} catch (JSONException e) {
				e.printStackTrace();
			} 
			// The order of these checks is the order the entries appear in the menu.
			if(temp.contains("14040920010158080")){
				Assistant assistant1 = new Assistant();
				
				assistant1.setIcon(R.drawable.kq);
				assistant1.setActivity("com.minovan.txy.activity.IntelligentTransportationActivity");
				assistant1.setName("接送记录");
				
				lists.add(assistant1);
			}
			if(temp.contains("15100920010158080")){
				// The constructor writes this preference as a side effect on every "1010"
				// construction, for code elsewhere to read.
				PrefsUtils.writePrefs(context, "tec_video_menu_power", "1");
				Assistant assistant1 = new Assistant();
				
				assistant1.setIcon(R.drawable.baby_video);
				assistant1.setActivity("com.minovan.txy.activity.VideoListActivity");
				assistant1.setName("成长视频");
				
				lists.add(assistant1);
			}else{
				PrefsUtils.writePrefs(context, "tec_video_menu_power", "0");
			}
			Assistant assistant1 = new Assistant();
			
			assistant1.setIcon(R.drawable.health_pic);
			assistant1.setActivity("com.minovan.txy.activity.RecipesActivity");
			assistant1.setName("每周食谱");
			
			lists.add(assistant1);
			if(temp.contains("14040920040158080")){
				Assistant assistant = new Assistant();
				assistant.setIcon(R.drawable.jkda);
				assistant.setActivity("com.tornenor.tongxinyuan.activity.TeacherBabyHealthActivity");
				assistant.setName("健康档案");
				lists.add(assistant);
			}
			if(temp.contains("14040920020158080")){
				Assistant assistant = new Assistant();
				assistant.setIcon(R.drawable.ry);
				assistant.setActivity("com.tornenor.tongxinyuan.activity.TeacherHonorActivity");
				assistant.setName("荣誉榜");
				lists.add(assistant);
			}
			// No activity name is set on this entry, so its getActivity returns null.
			Assistant assistant2 = new Assistant();
			assistant2.setIcon(R.drawable.btn_guanwang);
			assistant2.setName("微官网");
			
			lists.add(assistant2);
			if(temp.contains("14032420042758080")){
				Assistant assistant = new Assistant();
				assistant.setActivity("com.tornenor.tongxinyuan.activity.ClassNewsPublishListActivity");
				assistant.setIcon(R.drawable.bj);
				assistant.setName("班级通知");
				lists.add(assistant);
			}

			// The same node id gates both 校内通知 and 扭一扭, so those two entries are always added
			// together or not at all.
			if(temp.contains("14032420032758080")){
				Assistant assistant = new Assistant();
				assistant.setActivity("com.tornenor.tongxinyuan.activity.SchoolInformationListActivity");
				assistant.setName("校内通知");
				assistant.setIcon(R.drawable.xn);
				lists.add(assistant);
			}
			if(temp.contains("14032420032758080")){
				Assistant assistant = new Assistant();
				assistant.setName("扭一扭");
				assistant.setIcon(R.drawable.btn_niuniu);
				
				lists.add(assistant);
			}
			if(temp.contains("14032420022758080")){
				Assistant assistant = new Assistant();
				assistant.setName("园所资讯");
				assistant.setActivity("com.tornenor.tongxinyuan.activity.KindergartenConsulteListActivity");
				assistant.setIcon(R.drawable.xw);
				lists.add(assistant);
			}
		}
		// For each gray entry after the first, marks the entry before it to show a line. No entry
		// is made gray in this constructor, so this loop marks nothing here.
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i).isGray()) {
				if (i != 0) {
					lists.get(i-1).setLineShow(true);
				}
			}
		}
	}
	@Override
	public int getCount() {
		// Must match the branch in getView, which indexes lists or mParents by the same position.
		return type.equals("1010") ? lists.size() : mParents.length;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView view;
		if (convertView == null) {
			view = new HoldView();
			convertView = inflater.inflate(R.layout.list_item_find, null);
			view.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			view.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			view.rr_top = (LinearLayout) convertView.findViewById(R.id.rr_top);
			convertView.setTag(view);
		} else {
			view = (HoldView) convertView.getTag();
		}
		if(type.equals("1010")){
			view.tv_name.setText(lists.get(position).getName());
			view.tv_name.setTextSize(13);
			// The icon is applied as the view's background, not its image source.
			view.img_icon.setBackgroundResource(lists.get(position).getIcon());
		}else{
			view.tv_name.setText(mParents[position]);
			view.tv_name.setTextSize(13);
			view.img_icon.setBackgroundResource(mpIcon[position]);
		}
		
		
		if(type.equals("1010")){
			if (lists.get(position).isGray()) {
				view.rr_top.setVisibility(View.GONE);
			}else {
				view.rr_top.setVisibility(View.VISIBLE);
			}
		}else{
			// mParents contains no "gray" entry, so in this branch rr_top is always visible.
			if ("gray".equals(mParents[position])) {
				view.rr_top.setVisibility(View.GONE);
			}else {
				view.rr_top.setVisibility(View.VISIBLE);
			}
			if ("班级圈".equals(mParents[position])) {
				
			}else if ("育儿知识".equals(mParents[position])) {
				
			}else {
				
			}
			
		}
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		// Outside type "1010" no item object exists, so callers get null.
		if("1010".equals(type)){
			return lists.get(position);
		}else{
			return null;
		}
	}
	/**
	 * One menu entry. activity holds a fully qualified activity class name as a string, isGray
	 * hides the entry's rr_top bar in getView, and isLineShow is set on the entry just before a
	 * gray one.
	 */
	public class Assistant {
		private boolean isGray;
		private boolean isLineShow;
		private String activity;			//打开的Activity
		private int icon;
		private String name;
		private int index;
		
		public boolean isLineShow() {
			return isLineShow;
		}

		public void setLineShow(boolean isLineShow) {
			this.isLineShow = isLineShow;
		}

		public boolean isGray() {
			return isGray;
		}

		public void setGray(boolean isGray) {
			this.isGray = isGray;
		}
		
		public String getActivity() {
			return activity;
		}
		public void setActivity(String activity) {
			this.activity = activity;
		}
		public int getIcon() {
			return icon;
		}
		public void setIcon(int icon) {
			this.icon = icon;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		
	}
	
	
	/**
	 * Caches the row's icon, label and top bar on the row's tag for reuse.
	 */
	static class HoldView {
		private ImageView img_icon;
		private TextView tv_name;
		public LinearLayout rr_top;
	}
	
	
}
