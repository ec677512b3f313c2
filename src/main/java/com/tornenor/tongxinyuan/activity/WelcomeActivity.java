package com.tornenor.tongxinyuan.activity;

import android.app.Activity;
import android.os.Bundle;

public class WelcomeActivity extends Activity {

	/** MainActivity finishes this screen once it is shown */
	public static WelcomeActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}
}
