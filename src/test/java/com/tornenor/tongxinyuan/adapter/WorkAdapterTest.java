/*
 * Builds MainActivity for an account type and taps cells of the work grid, checking the entries
 * listed and the intent each tap starts. start() writes the preferences, builds the activity and
 * drains the intents started during start-up, so tap() returns only what its own click started, or
 * null. Before start(), the teacher test stores RoleMenu and SCHOOLID, from which the teacher
 * entries come. The parent test stores a child whose fields become the extras of the parent
 * screens, then removes the network to check that taps are refused.
 */
package com.tornenor.tongxinyuan.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.activity.IntelligentTransportationActivity;
import com.minovan.txy.activity.RecipesActivity;
import com.minovan.txy.activity.VideoListActivity;
import com.minovan.txy.activity.WebViewActivity;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.activity.BabyInformationActivity;
import com.tornenor.tongxinyuan.activity.BabyLeaveActivity;
import com.tornenor.tongxinyuan.activity.MainActivity;
import com.tornenor.tongxinyuan.activity.TeacherHonorActivity;
import com.tornenor.tongxinyuan.entry.ChildEntry;
import com.tornenor.tongxinyuan.sqlite.DBManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

/** The work grid's entries and what each tap opens, for a teacher and a parent. */
@RunWith(RobolectricTestRunner.class)
public class WorkAdapterTest {

	/**
	 * Both fields are set by start() and read by tap(), so start() must run first.
	 */
	private MainActivity main;
	private GridView grid;

	/**
	 * Clicks the cell at that position and takes the next started intent; null means the tap
	 * started no activity.
	 */
	private Intent tap(int position) {
		grid.performItemClick(null, position, 0);
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * The type preference decides which set of entries the grid gets; the other three preferences
	 * travel as extras.
	 */
	private void start(String type) {
		Application app = RuntimeEnvironment.getApplication();
		PrefsUtils.writePrefs(app, "type", type);
		PrefsUtils.writePrefs(app, "mAccounts", "13900000000");
		PrefsUtils.writePrefs(app, "nikeName", "王老师");
		PrefsUtils.writePrefs(app, "TENANT_ID", "t1");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		grid = (GridView) main.findViewById(R.id.lv_work);
		ShadowActivity shadow = shadowOf(main);
		// Empties the started-activity queue, so the first tap() does not see an intent from
		// start-up.
		while (shadow.getNextStartedActivity() != null) {
		}
	}

	@Test
	public void teacherEntriesComeFromRoleMenuAndOpenTheirActivity() {
		// RoleMenu is written before start() because the teacher entries are read while the
		// activity is built.
		PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), "RoleMenu",
				"[{\"NODE_ID\":\"14032420032758080\"},{\"NODE_ID\":\"14040920020158080\"},{\"NODE_ID\":\"14040920010158080\"},"
				+ "{\"NODE_ID\":\"15100920010158080\"}]");
		// SCHOOLID holds two comma-separated ids, and the video entry passes only the first one,
		// s1, as orgId.
		PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), "SCHOOLID", "s1,s2");
		start("1010");
		String names = "";
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names += ((WorkAdapter.Assistant) grid.getAdapter().getItem(i)).getName() + ",";
		}
		assertEquals("接送记录,成长视频,每周食谱,荣誉榜,微官网,校内通知,扭一扭,", names);
		// Building the teacher grid also writes tec_video_menu_power as 1 to the preferences.
		assertEquals("1", PrefsUtils.readPrefs(main, "tec_video_menu_power"));

		// The transport screen receives the account, nickname and tenant straight from the
		// preferences written in start().
		Intent intent = tap(0);
		assertEquals(IntelligentTransportationActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("13900000000", intent.getStringExtra("mAccounts"));
		assertEquals("王老师", intent.getStringExtra("nikeName"));
		assertEquals("t1", intent.getStringExtra("TENANT_ID"));
		intent = tap(1);
		assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("s1", intent.getStringExtra("orgId"));
		assertEquals("1010", intent.getStringExtra("type"));
		assertEquals(TeacherHonorActivity.class.getName(), tap(3).getComponent().getClassName());
		// Position 4, 微官网, starts no activity here.
		assertNull(tap(4));
		// Position 6, 扭一扭, opens WebViewActivity with a url extra that is not empty.
		intent = tap(6);
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(intent.getStringExtra("url").isEmpty());
	}

	@Test
	public void parentEntriesOpenWithChildExtrasAndNeedNetwork() {
		ChildEntry child = new ChildEntry();
		child.setSNAME("王小明");
		child.setSNUMBER("s1");
		child.setCHILDORG("c1");
		child.setCHILDORGNAME("大一班");
		child.setCUID("u1");
		child.setDESC1("1");
		DBManager.getDbInstance(RuntimeEnvironment.getApplication(), "child").insertChild(Arrays.asList(child));
		start("1012");
		// The parent start gives nine entries.
		assertEquals(9, grid.getAdapter().getCount());

		// Parent screens take their extras from the stored child: SNAME as is, CHILDORG as
		// childorg, and CUID as scuid.
		Intent intent = tap(0);
		assertEquals(BabyInformationActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("王小明", intent.getStringExtra("SNAME"));
		assertEquals("c1", intent.getStringExtra("childorg"));
		assertEquals("u1", intent.getStringExtra("scuid"));
		intent = tap(2);
		assertEquals(RecipesActivity.class.getName(), intent.getComponent().getClassName());
		// Parents open recipes with add set to false. The default of true makes the check fail if
		// the extra is missing.
		assertFalse(intent.getBooleanExtra("add", true));
		intent = tap(7);
		assertEquals(BabyLeaveActivity.class.getName(), intent.getComponent().getClassName());
		// The leave screen gets the class name from the child's CHILDORGNAME.
		assertEquals("大一班", intent.getStringExtra("childorgname"));

		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the same tap starts nothing and shows the 没有网络 toast instead.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(tap(0));
		assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
	}
}
