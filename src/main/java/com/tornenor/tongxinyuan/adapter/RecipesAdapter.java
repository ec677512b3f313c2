/*
 * Renders a list of recipe entries, each row showing a formatted date with its weekday, the dine
 * type, the food name and a nested grid of images. setList swaps in the backing list and
 * refreshes. getView binds each row: it splits the comma-separated IMG_SRC into a MyGridAdapter
 * that loads each path under Constants.imageGrowPath. It shows a row's date header only when the
 * row's first ten DATE characters differ from the previous row's, so rows of one day are grouped
 * only if the list arrives sorted by date. Any exception while binding is printed and the row is
 * returned partly bound.
 */
package com.tornenor.tongxinyuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tongxinyuan.util.LogUtils;
import com.example.tongxinyuan.view.NoScrollGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.application.Constants;
import com.minovan.txy.activity.EditFoodActivity;
import com.minovan.txy.bean.RecipesBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 营养食谱adapter
 */
public class RecipesAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Reassigned on every getView call to the holder of the row being bound, so it carries no
	 * meaning between calls.
	 */
	private ViewHolder viewHolder;
	private List<RecipesBean> beans;
	/**
	 * When this equals "1012", tapping the dine type does nothing; any other value opens the edit
	 * screen.
	 */
	private String type = "";
	
	public RecipesAdapter(Context context, String type) {
		this.context = context;
		this.type = type;
	}
	
	/**
	 * Keeps the given list itself rather than a copy; passing null makes getCount report zero
	 * rows.
	 */
	public void setList(List<RecipesBean> list) {
		this.beans = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int arg0) {
		return beans.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated without a parent, so the layout's root layout parameters are not applied
			// from a parent.
			convertView = View.inflate(context, R.layout.item_repices, null);
			viewHolder.tv_time_day = (TextView) convertView.findViewById(R.id.tv_time_day);
			viewHolder.dine_type = (TextView) convertView.findViewById(R.id.dine_type);
			viewHolder.food_name = (TextView) convertView.findViewById(R.id.food_name);
			viewHolder.iv_image = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
			viewHolder.ll_title = (RelativeLayout) convertView.findViewById(R.id.ll_title);
			viewHolder.one_status_circle = (ImageView) convertView.findViewById(R.id.one_status_circle);
			viewHolder.gv_img_recipe = (NoScrollGridView) convertView.findViewById(R.id.gv_img_recipe);
			viewHolder.tv_gray = (TextView) convertView.findViewById(R.id.tv_gray);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			final RecipesBean bean = beans.get(position);
			String create_time = bean.getDATE();
			viewHolder.dine_type.setText(bean.getDINE_TYPE());
			viewHolder.food_name.setText(bean.getFOOD_NAME());
			// DateFormat.parse reads from the start of the string, so text after the day part,
			// such as a time, is ignored when parsing.
			SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
			try {
				// An empty DATE, or one that does not parse, is shown as is.
				if ("".equals(create_time)) {
					viewHolder.tv_time_day.setText(create_time);
				} else {
					// Parses DATE twice, once to render the year-month-day form and once to look
					// up the weekday name appended after a space.
					viewHolder.tv_time_day.setText(formatter.format(sdf.parse(create_time))+" "+getWeekOfDate(sdf.parse(create_time)));
				}
			} catch (ParseException e) {
				viewHolder.tv_time_day.setText(create_time);
				e.printStackTrace();
			}
			String[] mThumbIds;
			// "a,b" becomes two paths; a value without a comma becomes a one-element array, so an
			// empty IMG_SRC still yields one empty path, and the grid is hidden below instead.
			// String.split drops trailing empty pieces, so "a," gives just "a".
			if (bean.getIMG_SRC().contains(",")) {
				mThumbIds = bean.getIMG_SRC().split(",");
			} else {
				mThumbIds = new String[]{bean.getIMG_SRC()};
			}
			final ArrayList<String> list = new ArrayList<String>();
			LogUtils.i("TAG", mThumbIds.length+"營養食譜:"+bean.getIMG_SRC());
			for (int i = 0; i < mThumbIds.length; i++) {
				list.add(mThumbIds[i]);
			}
			if (!"".equals(bean.getIMG_SRC())) {
				viewHolder.gv_img_recipe.setVisibility(View.VISIBLE);
			}else{
				viewHolder.gv_img_recipe.setVisibility(View.GONE);
			}
			// A fresh grid adapter is built on every bind, so a recycled row never keeps the
			// previous row's images.
			MyGridAdapter adapter = new MyGridAdapter(list, context);
			viewHolder.gv_img_recipe.setAdapter(adapter);
			// The first row always shows its header and never the gray separator above it.
			if (position == 0) {
				viewHolder.ll_title.setVisibility(View.VISIBLE);
				viewHolder.tv_gray.setVisibility(View.GONE);
			}else {
				// substring(0,10) throws on a DATE shorter than 10 characters. The exception is
				// caught here; such a row, like one after an empty DATE, keeps the header shown.
				viewHolder.tv_gray.setVisibility(View.VISIBLE);
				viewHolder.ll_title.setVisibility(View.VISIBLE);
				try {
					if (!"".equals(beans.get(position - 1).getDATE())) {
						String dayCreateTime = beans.get(position - 1).getDATE().substring(0,10);
						String day = beans.get(position).getDATE().substring(0,10);
						// Rows from the same day as the row above hide both the header and the
						// gray bar, so one header covers a run of consecutive same-day rows.
						if (day.equals(dayCreateTime)) {
							viewHolder.tv_gray.setVisibility(View.GONE);
							viewHolder.ll_title.setVisibility(View.GONE);
						}else {
							viewHolder.tv_gray.setVisibility(View.VISIBLE);
							viewHolder.ll_title.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener is replaced on every bind and captures this position's bean. The cast
			// requires the adapter's context to be an Activity; the result arrives in that
			// activity's onActivityResult with request code 1.
			viewHolder.dine_type.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!"1012".equals(type)) {
						Intent intent = new Intent(context, EditFoodActivity.class);
						intent.putExtra("recipesBean",bean);
						((Activity) context).startActivityForResult(intent, 1);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Grid adapter for one row's image paths; each cell loads its path through a Fresco
	 * SimpleDraweeView.
	 */
	class MyGridAdapter extends BaseAdapter {
		private ArrayList<String> paths;
		private LayoutInflater mLayoutInflater ;

		public MyGridAdapter(ArrayList<String> list, Context context) {
			this.paths = list;
			mLayoutInflater = LayoutInflater.from(context) ;
		}

		@Override
		public int getCount() {
			return paths == null ? 0 : paths.size();
		}

		@Override
		public String getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyGridViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new MyGridViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.gridview_item_recipe, parent, false);
				viewHolder.imgView = (SimpleDraweeView) convertView.findViewById(R.id.album_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MyGridViewHolder) convertView.getTag();
			}
			// A path "p.jpg" becomes Constants.imageGrowPath followed directly by "p.jpg", so the
			// prefix must supply any separating slash.
			String url = Constants.imageGrowPath + paths.get(position);
			Uri uri = Uri.parse(url);
			viewHolder.imgView.setImageURI(uri);
			return convertView;
		}
	}
	static class MyGridViewHolder {
		SimpleDraweeView imgView;
	}
	
	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 turns that into
	 * an index into weekDays, so Sunday gives index 0 ("星期日") and Saturday gives 6.
	 */
	public String getWeekOfDate(Date dt) {
	    String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(dt);

	    int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
	    
	    // Clamps the index to 0 should the field ever be below 1.
	    if (w < 0)
	      w = 0;

	    return weekDays[w];
	    } 
	/**
	 * Caches each row's child views on the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder{
		public TextView tv_time_day;
		public TextView dine_type;
		public TextView food_name;
		public RelativeLayout ll_title;
		public SimpleDraweeView iv_image;
		public ImageView one_status_circle;
		public NoScrollGridView gv_img_recipe;
		public TextView tv_gray;
	}
}
