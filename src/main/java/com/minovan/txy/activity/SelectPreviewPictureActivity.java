/*
 * Shows the pictures passed in the "checklist" extra as zoomable pages and lets the user tick or
 * untick each one. One checkbox follows the current page: a page change copies that picture's flag
 * into it, and its change listener writes back into the PictureBean at the current position. The
 * OK button, the title back area and the back key all close the screen the same way, returning the
 * still-checked pictures under "piccheck" with result code 111.
 */
package com.minovan.txy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tongxinyuan.view.HackyViewPager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tornenor.niuniu.R;
import com.minovan.txy.bean.PictureBean;

import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

public class SelectPreviewPictureActivity extends Activity implements View.OnClickListener {
	private RelativeLayout tab_backx;
	private TextView tv_title_name;
	private CheckBox cb_check;
	/**
	 * Index of the page now shown. Starting at 0 matches the pager's first page, so the checkbox
	 * edits the first picture before any page change.
	 */
	private int position;
	private SamplePagerAdapter samplePagerAdapter;
	private boolean isAddhave;
	private HackyViewPager mViewPager;
	private Button bt_ok;
	/**
	 * Holds the last result of checkedPictures; each exit path rebuilds it.
	 */
	private ArrayList<PictureBean> piccheck;
	/**
	 * The list from the intent, shared with the pager adapter; its beans hold the check flags the
	 * checkbox edits.
	 */
	private ArrayList<PictureBean> pictures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_activity);
		// Starts empty so piccheck is never null before the first checkedPictures() call.
		piccheck= new ArrayList<PictureBean>();
		// intiData must run first, because initView hands pictures to the pager adapter.
		intiData();
		initView();
		initLisener();
	}

	private void initLisener() {
		bt_ok.setOnClickListener(this);
		tab_backx.setOnClickListener(this);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// position must be updated before setChecked. setChecked fires onCheckedChanged,
				// which writes to pictures at this field's index; with the old index, the new page's
				// state would be copied onto the previous page.
				SelectPreviewPictureActivity.this.position = position;
				if(isAddhave){
				cb_check.setChecked(pictures.get(position).isCheck());	
				}else{
					cb_check.setChecked(pictures.get(position).isCheck());	
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isAddhave){
					// Writes to the bean at the current page index, so the flag changed is always
					// that of the picture on screen.
					pictures.get(position).setCheck(isChecked);
				}else{
					pictures.get(position).setCheck(isChecked);
				}
			}
		});
	}

	private void initView() {
		bt_ok = (Button) findViewById(R.id.bt_ok);
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		tab_backx = (RelativeLayout) findViewById(R.id.tab_backx);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("图片预览");
		isAddhave = true;
		samplePagerAdapter = new SamplePagerAdapter(pictures);
		mViewPager.setAdapter(samplePagerAdapter);
		cb_check = (CheckBox) findViewById(R.id.cb_checkpic);
		// This runs before initLisener attaches the change listener, so it changes only the
		// checkbox and writes nothing to pictures.
		cb_check.setChecked(true);	
	}
	private void intiData() {
		// The caller must send "checklist" as a serializable list of PictureBean; the cast itself
		// checks only that the object is an ArrayList.
		pictures = (ArrayList<PictureBean>) getIntent().getSerializableExtra("checklist");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_ok:
			piccheck = checkedPictures();
			// The class set here starts nothing; the intent only carries the result extra through
			// setResult.
			Intent intent  = new Intent(SelectPreviewPictureActivity.this,TongzhiSelectPictureActivity.class);
			// The list is put as a Serializable, the same way "checklist" arrived.
			intent.putExtra("piccheck", piccheck);
			SelectPreviewPictureActivity.this.setResult(111, intent);
			SelectPreviewPictureActivity.this.finish();
			break;
		// Same as OK: leaving by the title back area keeps the current ticks instead of discarding
		// them.
		case R.id.tab_backx:
			piccheck = checkedPictures();
			Intent intentb  = new Intent(SelectPreviewPictureActivity.this,TongzhiSelectPictureActivity.class);
			intentb.putExtra("piccheck", piccheck);
			SelectPreviewPictureActivity.this.setResult(111, intentb);
			SelectPreviewPictureActivity.this.finish();
			break;
		default:
			break;
		}
	}
	 @Override
	   public boolean onKeyUp(int keyCode, KeyEvent event)  
	    {  
	        // Acts on release of a non-repeated back key, returns the result, and then returns
	        // false without calling super.
	        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  
	        {  
	        	piccheck = checkedPictures();
				Intent intentb  = new Intent(SelectPreviewPictureActivity.this,TongzhiSelectPictureActivity.class);
				intentb.putExtra("piccheck", piccheck);
				SelectPreviewPictureActivity.this.setResult(111, intentb);
				SelectPreviewPictureActivity.this.finish();
	            return false;  
	        }  
	          
	        return super.onKeyUp(keyCode, event);  
	    }
	 
	 /**
	  * Builds a new list of the checked items from pictures. It is empty when nothing is checked, and
	  * the PictureBean objects themselves are shared, not copied.
	  */
	 public ArrayList<PictureBean> checkedPictures() {
		// A new list that keeps the original order and shares the same PictureBean objects.
		ArrayList<PictureBean> checked = new ArrayList<PictureBean>();
		for (int i = 0; i < pictures.size(); i++) {
			PictureBean selectPictureBean = pictures.get(i);
			if (selectPictureBean.isCheck()) {
				checked.add(selectPictureBean);	
			}
		}
		return checked;
	}
	

	
	class SamplePagerAdapter extends PagerAdapter {
		private ArrayList<PictureBean> lists;

		public SamplePagerAdapter(ArrayList<PictureBean> lists) {
			this.lists = lists;
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		/* 
		 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
         */
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Each page gets a new view; destroyItem removes it again, and nothing is reused.
			final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
			PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
			controller.setUri(Uri.parse("file://" + lists.get(position).getPicturePath()));
			controller.setOldController(photoDraweeView.getController());
			controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
				@Override
				public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
					super.onFinalImageSet(id, imageInfo, anim);
					// With no image info there is nothing to size, so the view keeps its default
					// scale.
					if (imageInfo == null) {
						return;
					}
					// Gives the zoom view the decoded image's width and height so it can scale the
					// picture to fit.
					photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
				}
			});
			photoDraweeView.setController(controller.build());
			try{
			// A failure to attach is only printed, and the view is still returned as the page key.
			container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}catch(Exception e){
				e.printStackTrace();
			}
			return photoDraweeView;
		}

		/* 
		 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
         */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/* 
		 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
         */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the key, so identity decides the match.
			return view == object;
		}

	}

}
