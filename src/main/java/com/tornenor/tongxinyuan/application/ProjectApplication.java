/*
 * The application object keeps a static reference to itself and starts Fresco before any activity
 * can load images. It also offers static activity lists and a static call that starts the XMPP
 * login through ChatService.
 */
package com.tornenor.tongxinyuan.application;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tornenor.tongxinyuan.service.ChatService;

public class ProjectApplication extends Application {

	/** 打开的界面 */
	public static List<Activity> activitys = new ArrayList<Activity>();
	public static List<Activity> tempAcivty = new ArrayList<Activity>();
	public static List<Activity> tempGrowAcivty = new ArrayList<Activity>();

	private static ProjectApplication application;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		Fresco.initialize(this);
	}

	public static ProjectApplication getApplication() {
		return application;
	}

	/** 用保存的账号连接并登录 XMPP */
	public static void connectAndLogin() {
		// Depends on the static set in onCreate, so it only works after the application has been
		// created.
		ChatService.login(application);
	}
}
