/*
 * Tests the conversation list on the main screen, whose rows come from the chat table and the
 * information table. The list shows one entry per conversation, pinned entries first and then
 * newest first. A swipe menu pins, unpins and deletes, and a long press offers delete. Preferences
 * are written before each test, and a broadcast with the message action makes an open screen
 * reload from the tables.
 */
package com.tornenor.tongxinyuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.bean.ChatEy;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.sqlite.DBManager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The conversation list; pin, unpin and delete; opening a conversation from the list. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

	/** Conversations of account 13900000000 as ChatService and login store them. */
	public static void insertRows(Context context) {
		// Table names are passed as strings; the information rows are read back later through the
		// "INFOMATION" table.
		DBManager db = DBManager.getDbInstance(context, "T_CHAT");
		db.insertChat(row("系统通知", "系统通知", "40000", "{\"title\":\"家长会通知\"}", "2024-05-01 08:00:00"));
		ChatEy gone = row("智慧接送", "智慧接送", "40000", "{\"info\":\"已到校\"}", "2024-05-06 08:00:00");
		// A delete flag of "0" keeps this conversation out of the list even though it is the
		// newest, so it appears in no expected order.
		gone.delete = "0";
		db.insertChat(gone);
		db.insertChat(row("peer1@localhost&peer1", "李老师", "1", "{\"info\":\"明天见\"}", "2024-05-03 09:00:00"));
		db.insertChat(row("peer1@localhost&peer1", "李老师", "1", "{\"info\":\"你好\"}", "2024-05-03 10:00:00"));
		db.insertChat(row("room1@zkGroupChat.localhost", "大一班群", "2", "{\"info\":\"开会\"}", "2024-05-02 10:00:00"));
		// This information row has no name, yet the list shows it as the "校内通知" entry.
		db.insertInformation(row("n1", null, "1013", "{\"title\":\"运动会\"}", "2024-05-04 10:00:00"));
	}

	static ChatEy row(String id, String name, String type, String info, String time) {
		ChatEy ey = new ChatEy();
		ey.setId(id);
		ey.setName(name);
		ey.setType(type);
		ey.setInfo(info);
		ey.setTime(time);
		ey.setUser("peer1@localhost");
		return ey;
	}

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private ListView lv;

	@Before
	public void login() {
		String[][] prefs = { { "mAccounts", "13900000000" }, { "password", "123456" }, { "type", "1010" },
				{ "TENANT_ID", "10001" }, { "nikeName", "王老师" } };
		for (String[] pref : prefs) {
			PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), pref[0], pref[1]);
		}
	}

	private void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		lv = (ListView) main.findViewById(R.id.lv_chat);
		// Runs the loading that start posted before the list is read.
		ShadowLooper.idleMainLooper();
	}

	private String names() {
		String names = "";
		// Skips header views, so only conversations are listed; every name is followed by a comma,
		// including the last.
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
			names += ((ChatEy) lv.getAdapter().getItem(i)).getName() + ",";
		}
		return names;
	}

	private View row(int index) {
		// Converts a data index to a child index by adding the headers and subtracting the first
		// visible position, because getChildAt counts only views on screen.
		return lv.getChildAt(lv.getHeaderViewsCount() + index - lv.getFirstVisiblePosition());
	}

	/** Swipes the row to the left and taps the revealed menu item with that title. */
	private void menu(int index, String title) {
		View row = row(index);
		// The swipe starts at 80% of the row width and moves 200 px left in a single move; the
		// menu items are then found by their text inside the row.
		float x = row.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 200, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 200, y, 0));
		ArrayList<View> found = new ArrayList<View>();
		row.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (title.equals(((TextView) v).getText().toString())) {
				v.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// Reached when no view in the row has exactly this title after the swipe.
		throw new AssertionError("no menu item " + title);
	}

	@Test
	public void listShowsConversationsPinnedThenNewest() {
		start();
		// With no rows in either table, the empty label shows.
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_data).getVisibility());

		insertRows(main);
		main.sendBroadcast(new Intent(Constants.message));
		ShadowLooper.idleMainLooper();
		// Order after the reload: the information entry (05-04), the direct chat whose latest row
		// is 05-03 10:00, the group (05-02), then the notice (05-01); the hidden conversation is
		// left out.
		assertEquals("校内通知,李老师,大一班群,系统通知,", names());
		assertEquals(View.GONE, main.findViewById(R.id.tv_no_data).getVisibility());
		// A conversation shows the text of its latest message, while the information entry shows
		// its title.
		assertEquals("你好", ((TextView) row(1).findViewById(R.id.tv_chat_info)).getText().toString());
		assertEquals("运动会", ((TextView) row(0).findViewById(R.id.tv_chat_info)).getText().toString());
		controller.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Constants.todomessage)).isEmpty());
	}

	@Test
	public void swipeMenuPinsAndDeletes() {
		insertRows(RuntimeEnvironment.getApplication());
		start();
		// Pinning the direct chat moves it above the newer information entry, and unpinning
		// restores time order.
		menu(1, "置顶");
		assertEquals("李老师,校内通知,大一班群,系统通知,", names());
		menu(0, "取消置顶");
		assertEquals("校内通知,李老师,大一班群,系统通知,", names());
		menu(0, "置顶");
		// Pinning the information entry stores "1" in desc5 of its row in the information table.
		DBManager db = DBManager.getDbInstance(main, "INFOMATION");
		assertEquals("1", db.queryInformation(main).get(0).getDesc5());

		// Deletes the group at index 2 first and then the pinned information entry at index 0, so
		// the remaining indexes still point where expected; the notice ends up at index 1.
		menu(2, "删除");
		menu(0, "删除");
		assertEquals("李老师,系统通知,", names());
		// The long-press listener is called directly, with a position that counts the headers.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(1), lv.getHeaderViewsCount() + 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("李老师,", names());
	}

	private Intent tap(int index) {
		// performItemClick takes the adapter position, which includes the headers.
		lv.performItemClick(row(index), lv.getHeaderViewsCount() + index, 0);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void tapOpensConversation() {
		insertRows(RuntimeEnvironment.getApplication());
		start();
		shadowOf(main).clearNextStartedActivities();
		Intent chat = tap(1);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The ID passed on drops the "&account" part of the stored key, and toMobile is the part
		// before "@".
		assertEquals("peer1@localhost", chat.getStringExtra("ID"));
		assertEquals("李老师", chat.getStringExtra("NAME"));
		assertEquals("1", chat.getStringExtra("TYPE"));
		assertEquals("peer1", chat.getStringExtra("toMobile"));

		Intent notice = tap(3);
		assertEquals("系统通知", notice.getStringExtra("ID"));
		assertEquals("40000", notice.getStringExtra("TYPE"));

		// The information entry opens the information list with the latest item's JSON as "info".
		Intent info = tap(0);
		assertEquals(SchoolInformationListActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("校内通知", info.getStringExtra("ID"));
		assertEquals("{\"title\":\"运动会\"}", info.getStringExtra("info"));
		// The three taps started exactly three activities, and nothing else is pending.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
