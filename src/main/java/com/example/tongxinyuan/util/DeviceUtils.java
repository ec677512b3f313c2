/*
 * Reads the screen width in pixels from the display metrics.
 */
package com.example.tongxinyuan.util;

import android.content.Context;

public class DeviceUtils {

	/** 屏幕宽度 (px) */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
