/*
 * Runs MainActivity against the backend stub with saved login preferences and reads what the
 * start-up service calls put on screen. It checks the count on the 我的待办 row of the chat list and
 * the extras of the video screen opened from the work grid. main() writes the preferences and
 * builds the activity. It then waits for the serial AsyncTask executor to drain and runs the main
 * looper, so the results reach the views before any assertion.
 */
package com.tornenor.tongxinyuan.activity;

import static com.tornenor.tongxinyuan.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.ListView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.activity.VideoListActivity;
import com.minovan.txy.bean.ChatEy;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.entry.ChildEntry;
import com.tornenor.tongxinyuan.sqlite.DBManager;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/** The 我的待办 row from selectToDoNumberService, and 看宝宝 through listSchoolCamerasService. */
@RunWith(RobolectricTestRunner.class)
public class MainBackendTest {

	/**
	 * Runs once before any test of the class, because both tests depend on answers from the
	 * backend.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/**
	 * Each call writes all five preferences again, so a later call in the same test replaces the
	 * account and type of an earlier one.
	 */
	private static MainActivity main(String account, String type) throws Exception {
		String[][] prefs = { { "mAccounts", account }, { "password", "123456" }, { "type", type },
				{ "TENANT_ID", "10001" }, { "SCHOOLID", "20001" } };
		for (String[] pref : prefs) {
			PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), pref[0], pref[1]);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// every backend call of the start has answered (AsyncTasks run one after another)
		CountDownLatch done = new CountDownLatch(1);
		// A task queued on SERIAL_EXECUTOR runs only after every task queued before it. Its
		// countDown therefore marks the end of the start-up calls. If 10 seconds pass first, await
		// just returns and the test goes on.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(10, TimeUnit.SECONDS);
		// AsyncTask results are delivered on the main looper, so they are run here before the
		// views are read.
		ShadowLooper.idleMainLooper();
		return main;
	}

	private static String todo(MainActivity main) {
		ListView lv = (ListView) main.findViewById(R.id.lv_chat);
		// The loop starts after the header views because adapter positions count the headers and
		// those items are not ChatEy. The method returns null when no 我的待办 row exists.
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
			ChatEy ey = (ChatEy) lv.getAdapter().getItem(i);
			if ("我的待办".equals(ey.getName())) {
				return ey.getDesc10();
			}
		}
		return null;
	}

	@Test
	public void todoRowShowsTheCount() throws Exception {
		assertEquals("3", todo(main("13800000001", "1010")));
		assertEquals(null, todo(main("13900000002", "1012")));
	}

	@Test
	public void parentWatchesBabyVideo() throws Exception {
		ChildEntry child = new ChildEntry();
		child.setCHILDORG("20111");
		child.setCUID("C1001");
		child.setDESC1("1");
		// The child is stored before main() builds the activity, so it is already in the database
		// when the start-up code runs.
		DBManager.getDbInstance(RuntimeEnvironment.getApplication(), "child").insertChild(Arrays.asList(child));
		final MainActivity main = main("13900000002", "1012");
		// Empties the started-activity queue left by start-up, so the next intent read belongs to
		// the tap.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		((GridView) main.findViewById(R.id.lv_work)).performItemClick(null, 3, 0);
		// The intent can arrive after a backend call, so the test waits with peek, which leaves
		// the intent in the queue for the read that follows.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("10001", video.getStringExtra("TENANT_ID"));
		// orgId comes from the stored child's CHILDORG, 20111, and not from the SCHOOLID
		// preference, 20001.
		assertEquals("20111", video.getStringExtra("orgId"));
		assertEquals("1012", video.getStringExtra("type"));
		assertEquals("13900000002", video.getStringExtra("mAccounts"));
	}
}
