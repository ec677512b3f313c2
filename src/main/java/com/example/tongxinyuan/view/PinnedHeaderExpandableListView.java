/*
 * Pins a group header over an ExpandableListView. After each layout and each scroll,
 * configureHeaderView finds the group of the first visible row, has a HeaderAdapter fill the one
 * header view for it, and measures it and lays it out at the top. dispatchDraw paints it over the
 * children. mHeaderVisible carries that result from configuring to drawing, and the header is
 * never added as a child view.
 */
package com.example.tongxinyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组列表: 当前第一个可见分组的组头固定在列表顶部
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	/** 适配器把组 groupPosition 的内容填进固定的组头 */
	public interface HeaderAdapter {
		/**
		 * The same view is reused for every group, so each call must set all of its content.
		 */
		void configureHeader(View header, int groupPosition);
	}

	private View mHeaderView;
	/**
	 * Set by configureHeaderView and read by dispatchDraw, so drawing follows the last
	 * configuration.
	 */
	private boolean mHeaderVisible;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setHeaderView(View view) {
		mHeaderView = view;
		if (view != null) {
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// The list listens to its own scrolling. This replaces any OnScrollListener set
			// before.
			setOnScrollListener(this);
		}
		// The layout pass reaches onLayout, which configures the new header.
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		configureHeaderView();
	}

	/** 第一个可见行属于哪个组, 组头就显示哪个组; 列表头部行可见时不显示 */
	public void configureHeaderView() {
		if (mHeaderView == null) {
			return;
		}
		// The flat first visible position is turned into a group. For a list header row the packed
		// position is null and the group is -1, which hides the pinned header.
		int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
		ExpandableListAdapter adapter = getExpandableListAdapter();
		// An adapter that does not implement HeaderAdapter never shows a pinned header.
		mHeaderVisible = group >= 0 && adapter instanceof HeaderAdapter;
		if (mHeaderVisible) {
			((HeaderAdapter) adapter).configureHeader(mHeaderView, group);
			// The width is fixed to the list's width and the height is left free, so the header
			// takes the height its content needs.
			mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mHeaderView.layout(0, 0, getWidth(), mHeaderView.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderVisible) {
			// Drawn after the children, so it covers the top rows.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		configureHeaderView();
		// Redraws so that dispatchDraw paints the header for the current group.
		invalidate();
	}
}
