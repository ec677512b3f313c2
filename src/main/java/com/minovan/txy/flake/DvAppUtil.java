/*
 * Shows a short toast for a sign-in, with the credit text added as given.
 */
package com.minovan.txy.flake;

import android.content.Context;
import android.widget.Toast;

/**
 * 签到得童豆的提示
 */
public class DvAppUtil {

	public static void showToast_gold(Context context, String credit) {
		Toast.makeText(context, "签到成功, 童豆 +" + credit, Toast.LENGTH_SHORT).show();
	}
}
