/*
 * Logs in through the login screen against the backend that starts once for the class. It checks
 * the preferences, role menu and tables filled from the reply, plus the toasts for a wrong
 * password or an empty field. waitFor is public so other tests can use it: it pumps the main
 * looper until a condition holds, because the reply arrives on another thread.
 */
package com.tornenor.tongxinyuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.tongxinyuan.util.PrefsUtils;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.sqlite.DBManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

/** Log in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/** Runs the main looper until the backend's reply has been handled. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 500 rounds with a 20 ms sleep, about ten seconds; the looper is idled before each
		// check so posted reply handling runs first.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no reply from the backend");
	}

	private LoginActivity login(String account, String password) throws Exception {
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The screen is expected to publish itself as the static instance when it is created.
		assertEquals(activity, LoginActivity.instance);
		((EditText) activity.findViewById(R.id.et_account)).setText(account);
		((EditText) activity.findViewById(R.id.et_password)).setText(password);
		// Clearing the toasts keeps a toast from an earlier login from ending the wait.
		ShadowToast.reset();
		activity.findViewById(R.id.btn_login).performClick();
		// With an empty field no waiting happens, since the toast is expected at once.
		if (!account.isEmpty() && !password.isEmpty()) {
			// A toast (refused) or a started activity (accepted) ends the wait; peek leaves the
			// intent for the caller to take.
			waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
		}
		return activity;
	}

	@Test
	public void teacherAndParentLogIn() throws Exception {
		LoginActivity activity = login("13800000001", "123456");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000001", PrefsUtils.readPrefs(activity, "mAccounts"));
		assertEquals("1010", PrefsUtils.readPrefs(activity, "type"));
		assertEquals("10001", PrefsUtils.readPrefs(activity, "TENANT_ID"));
		assertTrue(PrefsUtils.readPrefs(activity, "RoleMenu").contains("\"NODE_ID\":\"14040920020158080\""));
		DBManager grade = DBManager.getDbInstance(activity, "GRADE");
		// After this login the grade table holds one row of type 1010 and three of type 1012.
		assertEquals(1, grade.queryGradeType("1010").size());
		assertEquals(3, grade.queryGradeType("1012").size());

		// The second login in the same test overwrites the type preference and fills the child
		// table.
		activity = login("13900000002", "123456");
		assertTrue(shadowOf(activity).getNextStartedActivity() != null);
		assertEquals("1012", PrefsUtils.readPrefs(activity, "type"));
		assertEquals("李小明", DBManager.getDbInstance(activity, "child").queryChildDesc1().get(0).getSNAME());
	}

	@Test
	public void wrongPasswordOrEmptyFieldStays() throws Exception {
		LoginActivity activity = login("13800000001", "654321");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		// A refused login leaves the account preference empty.
		assertEquals("", PrefsUtils.readPrefs(activity, "mAccounts"));

		activity = login("13800000001", "");
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
