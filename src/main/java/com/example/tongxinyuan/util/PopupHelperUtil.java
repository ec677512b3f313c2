/*
 * Builds and places small popups. newBasicPopupWindow makes a wrap-content window that closes when
 * the user touches outside it. showLikeQuickAction measures the given root view, places the window
 * centred above the anchor or, when there is no room, below it, and keeps it within the screen's
 * width.
 */
package com.example.tongxinyuan.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelperUtil {

	/** 内容自适应大小, 点外面就关闭的弹出窗 */
	public static PopupWindow newBasicPopupWindow(Context context) {
		final PopupWindow window = new PopupWindow(context);
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// An outside touch dismisses the window and is consumed; other touches return
				// false and go on to the content.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					window.dismiss();
					return true;
				}
				return false;
			}
		});
		window.setWidth(LayoutParams.WRAP_CONTENT);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		// The background is transparent, so only the content's own look shows.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return window;
	}

	/** 弹出窗显示在 anchor 上方并水平居中 (上方放不下时在下方), 不超出屏幕左右 */
	public static void showLikeQuickAction(PopupWindow window, View root, View anchor,
			WindowManager windowManager, int xOffset, int yOffset) {
		// Measuring before showing gives the content's size, which the placement below needs.
		root.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int rootWidth = root.getMeasuredWidth();
		int rootHeight = root.getMeasuredHeight();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int x = location[0] + (anchor.getWidth() - rootWidth) / 2 + xOffset;
		// x is clamped to the range 0 to screenWidth - rootWidth. An anchor at x 10 that is 40
		// wide, with content 200 wide, gives 10 + (40 - 200) / 2 = -70, clamped to 0.
		x = Math.max(0, Math.min(x, screenWidth - rootWidth));
		int y = location[1] - rootHeight + yOffset;
		// A negative y means the content would cross the top of the screen, so it goes below the
		// anchor instead.
		if (y < 0) {
			y = location[1] + anchor.getHeight() + yOffset;
		}
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}
}
