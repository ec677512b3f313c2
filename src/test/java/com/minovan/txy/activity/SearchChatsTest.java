/*
 * Fills the chat database through ChatListTest.insertRows, opens SearchActivity with type 搜索 and
 * enters queries. search returns the names of the listed results, joined with trailing commas. The
 * test checks which conversations each query finds and in what order, that a tap opens
 * ChatActivity with the peer's JID and account, and that destroying the activity removes it from
 * ProjectApplication.activitys.
 */
package com.minovan.txy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.bean.ChatEy;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.activity.ChatActivity;
import com.tornenor.tongxinyuan.activity.ChatListTest;
import com.tornenor.tongxinyuan.application.ProjectApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** 搜索: notices, person chats, rooms and info entries whose text has the query; a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchChatsTest {

	private String search(SearchActivity activity, String query) {
		((EditText) activity.findViewById(R.id.etSearch)).setText(query);
		ListView lv = (ListView) activity.findViewById(R.id.lv_chat);
		assertEquals(lv.getAdapter().getCount(), lv.getCount());
		// Runs tasks posted to the main looper, so the list reflects the new query before its
		// items are read.
		ShadowLooper.idleMainLooper();
		String names = "";
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			names += ((ChatEy) lv.getAdapter().getItem(i)).getName() + ",";
		}
		return names;
	}

	@Test
	public void findsMessagesByTextAndOpensChat() {
		PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), "mAccounts", "13900000000");
		ChatListTest.insertRows(RuntimeEnvironment.getApplication());
		ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
				new Intent().putExtra("type", "搜索")).setup();
		SearchActivity activity = controller.get();

		assertEquals("李老师,", search(activity, "你好"));
		// The expected order is the system notice, then the room, then the info channel.
		assertEquals("系统通知,大一班群,校内通知,", search(activity, "会"));
		assertEquals("", search(activity, "info"));

		search(activity, "明天");
		ListView lv = (ListView) activity.findViewById(R.id.lv_chat);
		// Taps the first result for 明天. The started intent carries ID as the bare JID
		// peer1@localhost and toMobile as its account part.
		lv.performItemClick(null, 0, 0);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("peer1@localhost", chat.getStringExtra("ID"));
		assertEquals("peer1", chat.getStringExtra("toMobile"));
		// The activity must unregister itself from ProjectApplication.activitys when it is
		// destroyed.
		controller.destroy();
		assertFalse(ProjectApplication.activitys.contains(activity));
	}
}
