/*
 * Lets the user tick classes loaded from the local GRADE database and returns the ticked ones to
 * the caller. onCreate reads two preference values, then loads data, builds the views and attaches
 * listeners, in that order because each step uses fields set by the one before. Tapping a row
 * flips that ClassBean's isCheck flag and redraws, and ClassAdapter draws each checkbox from the
 * flag. OK sends the checked beans back under "classbeanlist" with result code 0.
 */
package com.minovan.txy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.application.ProjectApplication;
import com.tornenor.tongxinyuan.entry.ClassEntry;
import com.tornenor.tongxinyuan.sqlite.DBManager;
import com.minovan.txy.bean.ClassBean;

import java.util.ArrayList;

public class SelectClassesActivity extends Activity implements View.OnClickListener {

	private TextView tv_title_name;
	private TextView tv_add;
	private RelativeLayout rr_title_back;
	private ListView lv_classes;
	private ClassAdapter classAdapter;
	private ArrayList<ClassBean> classList;
	private TextView tv_ok;
	private String SCHOOLID = "";
	private String company_name = "";
	private ArrayList<ClassEntry> schools;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ProjectApplication.activitys.add(this);
		setContentView(R.layout.activity_select_classes);
		SCHOOLID = PrefsUtils.readPrefs(SelectClassesActivity.this, "SCHOOLID");
		company_name = PrefsUtils.readPrefs(SelectClassesActivity.this,"company_name");
		initData();
		initView();
		initLisener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApplication.activitys.remove(this);
	}

	private void initLisener() {
		rr_title_back.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		lv_classes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClassBean classBean = (ClassBean) classAdapter.getItem(position);
				// The flag on the bean is the only selection state; the row's CheckBox is redrawn
				// from it, so toggling here and notifying is enough.
				if (classBean.isCheck) {
					classBean.isCheck = false;
				}else{
					classBean.isCheck = true;
				}
				classAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView() {
		tv_add = (TextView) findViewById(R.id.tv_add);
		lv_classes = (ListView) findViewById(R.id.lv_classes);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		rr_title_back = (RelativeLayout) findViewById(R.id.rr_title_back);
		tv_ok.setVisibility(View.VISIBLE);
		tv_add.setVisibility(View.GONE);
		tv_title_name.setText(R.string.select_classes);
		classAdapter = new ClassAdapter();
		lv_classes.setAdapter(classAdapter);
		// classList must already be loaded, which is why initData runs before initView.
		classAdapter.setLists(classList);
	}

	private void initData() {
		DBManager dbManager = DBManager.getDbInstance(this,"GRADE");
		classList = dbManager.queryClassBean();
		schools = dbManager.queryGradeType("1010");//查询所有的园区
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rr_title_back:
			SelectClassesActivity.this.finish();
			break;
		case R.id.tv_ok:
			Intent intent = new Intent();
			ArrayList<ClassBean> lists = classAdapter.getLists();
			ArrayList<ClassBean> tempLists = new ArrayList<ClassBean>();
			for (int i = 0; i < lists.size(); i++) {
				ClassBean classBean = lists.get(i);
				// The adapter's list is classList itself, so this scan sees every toggle made by
				// row taps.
				if(classBean.isCheck){
					tempLists.add(classBean);
				}
			}
			// With nothing ticked the extra is left out, so the caller gets result code 0 with no
			// "classbeanlist" rather than an empty list.
			if(tempLists.size()!=0){
			intent.putParcelableArrayListExtra("classbeanlist",tempLists);
			}
			SelectClassesActivity.this.setResult(0,intent);
			SelectClassesActivity.this.finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Returns the ORG_NAME of the first school whose ORG_ID occurs anywhere inside id, e.g. id
	 * "A12" matches ORG_ID "12". If none matches or there are no schools, it returns "".
	 */
	public String getSchoolName(String id) {
        if(schools.size()>0){
        for (int j = 0; j < schools.size(); j++) {
        	if(id.contains(schools.get(j).getORG_ID())){
        		return schools.get(j).getORG_NAME();
        	}
        }
		}
		return "";
	}

	class ClassAdapter extends BaseAdapter{
		ArrayList <ClassBean>	lists;
		
		public ClassAdapter(){ 
		}
		
		public ArrayList<ClassBean> getLists() {
			return lists;
		}

		/**
		 * Keeps the given list itself, not a copy, so flag changes on its beans show after the
		 * next notify.
		 */
		public void setLists(ArrayList<ClassBean> lists) {
			this.lists = lists;
			this.notifyDataSetChanged();
		}

		/**
		 * 获取条目的总个数
		 */
		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView can be attached before data is set.
			return lists == null ? 0 : lists.size();
		}

		/**
		 * 获取当前条目对应的javabean
		 */
		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		/**
		 * 返回条目的id
		 */
		@Override
		public long getItemId(int position) {
			// Rows have no id of their own, so the position serves as the id.
			return position;
		}

		/**
		 * 每绘制一个条目会调用一次
		 */
		private ViewHoler viewHoler;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when no recycled view is passed in; the holder kept in
			// its tag avoids repeated findViewById calls.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.item_select_classes, null);
				viewHoler = new ViewHoler();

				viewHoler.tv_classname = (TextView) convertView.findViewById(R.id.tv_classname);  
				viewHoler.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);  

				convertView.setTag(viewHoler);
			} else {
				viewHoler = (ViewHoler) convertView.getTag();
			}

			final ClassBean classBean = lists.get(position);  
			// Shows the school name and then the class name in brackets; with no matching school
			// this reads like "(Class 1)".
			viewHoler.tv_classname.setText(getSchoolName(classBean.orgId)+"("+classBean.className+")");
			// Both branches set the box explicitly because a recycled row may still show the
			// previous item's state.
			if (classBean.isCheck) {
				viewHoler.cb_check.setChecked(true);
			}else{
				viewHoler.cb_check.setChecked(false);
			}
			return convertView;

		}

	}

	static class ViewHoler {
		public TextView tv_classname;
		public CheckBox cb_check;

	}
}
