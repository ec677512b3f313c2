/*
 * Checks whether the top activity of the most recent running task has a class name that contains
 * the given text.
 */
package com.example.tongxinyuan.util;

import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

public class TopActivity {

	/** 前台任务最上面的界面类名包含 name 时返回 true */
	public static boolean isTopActivity(Context context, String name) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the most recent task is asked for. On newer Android versions getRunningTasks may
		// return only the caller's own tasks.
		List<RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return false;
		}
		// contains matches substrings, so "Chat" also matches "GroupChatActivity".
		return tasks.get(0).topActivity.getClassName().contains(name);
	}
}
