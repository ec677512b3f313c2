/*
 * Walks the app through a login and every main tab under Robolectric with native graphics,
 * printing the visible text of each screen and writing a 480 by 800 PNG of it. Control reaches the
 * main screen only through the intent that the login screen starts. The chat service runs only
 * because it is built by hand from the recorded service intent. The account and password come from
 * the "account" and "password" system properties, with defaults when they are unset.
 */
package com.tornenor.tongxinyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.activity.LoginActivity;
import com.tornenor.tongxinyuan.activity.MainActivity;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.service.ChatService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as a person would: the launcher (LoginActivity), a login as the
 * seeded parent against the backend stand-in, then each tab of the main screen. Prints what each
 * screen shows and saves a screenshot of each under target/screens/. Not part of the test run:
 * mvn -B test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		backend.Backend.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		show(login, "login");
		((EditText) login.findViewById(R.id.et_account)).setText(System.getProperty("account", "13900000002"));
		((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", "123456"));
		login.findViewById(R.id.btn_login).performClick();
		Intent next = null;
		// Polls up to 100 times at 100 ms, about ten seconds, because the login reply arrives on
		// another thread and is handled on the main looper. If no activity has been started by
		// then, the login counts as refused, and the run stops after one more screenshot.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			next = shadowOf(login).getNextStartedActivity();
		}
		if (next == null) {
			show(login, "login-refused");
			return;
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Robolectric only records started services: start ChatService as Android would.
		Intent service = shadowOf(main).getNextStartedService();
		if (service != null) {
			Robolectric.buildService(ChatService.class, service).create().startCommand(0, 1);
		}
		// Waits up to five seconds for the shared login flag to turn true; the run goes on either
		// way.
		for (int i = 0; i < 50 && !Constants.isLogin; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		show(main, "main-消息");
		// The chat tab comes last, so the first screen is revisited after the others.
		int[] tabs = { R.id.rb_work, R.id.rb_contact, R.id.rb_me, R.id.rb_chat };
		for (int tab : tabs) {
			main.findViewById(tab).performClick();
			Thread.sleep(500);
			ShadowLooper.idleMainLooper();
			// Each screenshot is named after the tab's own label text.
			show(main, "main-" + ((TextView) main.findViewById(tab)).getText());
		}
	}

	/**
	 * Prints the visible text first, then measures and lays out the decor view at exactly 480 by
	 * 800 before drawing, so every screen is drawn at the same size whatever the window reports.
	 */
	private static void show(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		StringBuilder text = new StringBuilder();
		texts(root, text);
		System.out.println("== " + name + " (" + a.getClass().getSimpleName() + "):" + text);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		// Try-with-resources closes the stream even if compression throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + file);
	}

	/**
	 * Depth-first walk: a view that is not VISIBLE is skipped with its whole subtree, and
	 * TextViews with empty text add nothing. Buttons and EditTexts are TextView subclasses, so
	 * their text is printed too.
	 */
	private static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(" [").append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
