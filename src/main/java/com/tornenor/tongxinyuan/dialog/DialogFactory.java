/*
 * Wraps Toast so callers can show a short message with one static call.
 */
package com.tornenor.tongxinyuan.dialog;

import android.content.Context;
import android.widget.Toast;

public class DialogFactory {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
