/*
 * Reuses one static Toast, so a new message replaces the one on screen instead of waiting in a
 * queue.
 */
package com.minovan.txy.utils;

import android.content.Context;
import android.widget.Toast;

/** 全应用只用一个 Toast: 新的提示替换正在显示的 */
public class ToastAlone {

	private static Toast toast;

	public static void showToast(Context context, String msg, int duration) {
		if (toast == null) {
			// The application context is used because the static Toast outlives any one Activity.
			toast = Toast.makeText(context.getApplicationContext(), msg, duration);
		} else {
			toast.setText(msg);
			toast.setDuration(duration);
		}
		toast.show();
	}
}
