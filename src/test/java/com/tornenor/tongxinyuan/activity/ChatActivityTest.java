/*
 * Exercises the chat screen against a local XMPP server that a shell script starts once for the
 * class. It covers rendering of stored messages of every type from both sides, copy and delete
 * from the long-press dialog, and sending and resending text. Messages go straight into the chat
 * table under CHAT, while the screen is opened with the bare peer JID and must read rows stored
 * under that key. Each test first sets the logged-in account, because rows whose sender is exactly
 * that account's JID are expected on the right and all others on the left.
 */
package com.tornenor.tongxinyuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.bean.ChatEy;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.service.ChatService;
import com.tornenor.tongxinyuan.sqlite.DBConst;
import com.tornenor.tongxinyuan.sqlite.DBManager;
import com.tornenor.tongxinyuan.xmpp.XmppConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	/**
	 * ME is the logged-in account and PEER the other side; both are also user names on the XMPP
	 * server.
	 */
	static final String ME = "13800000001", PEER = "13900000002";
	/**
	 * The key under which the chat table stores the conversation with PEER: the JID, "&", then the
	 * account.
	 */
	static final String CHAT = PEER + "@localhost&" + PEER;
	Application app;

	@BeforeClass
	public static void startXmpp() throws Exception {
		// The script must exit with 0; the test class assumes the server stays up for all its
		// tests.
		assertEquals(0, new ProcessBuilder("bash", "stubs/xmpp/start.sh").inheritIO().start().waitFor());
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		PrefsUtils.writePrefs(app, "mAccounts", ME);
	}

	/**
	 * Writes one chat row on a fixed date, with voice length "3''" and desc10 "pic"; desc1 and
	 * desc2 get the same value. In these tests desc1 "1" marks a sent row and "0" an unsent one,
	 * which shows the resend marker.
	 */
	ChatEy store(String id, String user, String type, String info, String time, String desc1) {
		ChatEy ey = new ChatEy();
		ey.setId(id);
		ey.setUser(user);
		ey.setType(type);
		ey.setInfo(info);
		ey.setTime("2016-03-01 " + time);
		ey.setDesc1(desc1);
		ey.setDesc2(desc1);
		ey.setMicTime("3''");
		ey.setDesc10("pic");
		DBManager.getDbInstance(app, DBConst.CHAT).insertChat(ey);
		return ey;
	}

	/**
	 * toMobile is the part of the ID before "@", so "13900000002@localhost" gives "13900000002";
	 * an ID without "@", such as the notice ID, gives itself.
	 */
	ChatActivity open(String id, String type) {
		Intent intent = new Intent(app, ChatActivity.class).putExtra("ID", id).putExtra("NAME", "李老师")
				.putExtra("TYPE", type).putExtra("toMobile", id.split("@")[0]);
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	/**
	 * Builds a fresh row view from the adapter rather than reading the ListView's children, so
	 * rows that are not on screen can be checked too.
	 */
	static View row(ChatActivity activity, int position) {
		ListView lv = (ListView) activity.findViewById(R.id.lv_chat_info);
		return lv.getAdapter().getView(position, null, lv);
	}

	static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	// Every message type of both sides binds as the adapter says.
	@Test
	public void showsEveryMessageType() throws Exception {
		// The file holds 2048 bytes, so the own attachment row is expected to show a size of 2.0
		// KB.
		File file = new File(app.getFilesDir(), "report.pdf");
		new FileOutputStream(file).write(new byte[2048]);
		String own = ME + "@localhost";
		store(CHAT, own, "1", "{\"info\":\"早[e]1f600[/e]\"}", "09:00:00", "1");
		store(CHAT, own + "/phone", "1", "{\"info\":\"hi\"}", "09:00:30", "1");
		store(CHAT, own, "1000", "/none.jpg", "09:01:00", "0");
		// This incoming image goes through the service's save path, with a "/x" resource on the
		// sender, so it must land under the same key as the directly stored rows.
		ChatService.saveMessage(app, PEER + "@localhost/x", "{\"info\":\"/none.jpg\",\"type\":\"1000\"}", "2016-03-01 09:01:00");
		store(CHAT, own, "3", "/none.amr", "09:02:00", "1");
		store(CHAT, PEER + "@localhost", "3", "/none.amr", "09:02:00", "1");
		store(CHAT, own, "30000", file.getPath(), "09:03:00", "1");
		store(CHAT, PEER + "@localhost", "30000", "{\"info\":\"/f/plan.doc\",\"userID\":\"12 KB\"}", "09:03:00", "1");
		store(CHAT, own, "5", "/none.mp4", "09:04:00", "1");
		store(CHAT, PEER + "@localhost", "5", "{\"fromUser\":\"" + PEER + "\",\"messageId\":\"m1\",\"info\":\"m1.mp4\"}", "09:04:00", "1");
		// A prefix before the own JID makes the sender differ from the account, so this voice row
		// is expected on the left.
		store(CHAT, "2" + own, "3", "/none.amr", "09:05:00", "1");
		ChatActivity activity = open(PEER + "@localhost", "1");
		assertEquals("李老师", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());

		View r = row(activity, 0);
		assertTrue(shown(r, R.id.layout_right) && shown(r, R.id.tv_time) && !shown(r, R.id.tv_right_nosend));
		// The [e]…[/e] marker around the hex code point 1f600 is replaced by that character, the
		// surrogate pair in the expected string.
		assertEquals("早\uD83D\uDE00", text(r, R.id.tv_context));
		r = row(activity, 1);
		// The time label shows on the first row, is hidden on the next row 30 seconds later, and
		// shows again on the following row at 09:01:00.
		assertTrue(shown(r, R.id.layout_left) && !shown(r, R.id.layout_right) && !shown(r, R.id.tv_time));
		assertEquals("hi", text(r, R.id.tv_left_infocontext));
		r = row(activity, 2);
		assertTrue(shown(r, R.id.iv_right_img) && shown(r, R.id.tv_time));
		r = row(activity, 3);
		assertTrue(shown(r, R.id.iv_left_img));
		r.findViewById(R.id.iv_left_img).performClick();
		// Tapping an incoming image starts a viewer that receives the stored path as "picpath".
		assertEquals("/none.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra("picpath"));
		r = row(activity, 4);
		assertTrue(shown(r, R.id.tv_right_sound) && text(r, R.id.tv_right_timelength).equals("3''"));
		assertTrue(shown(row(activity, 5), R.id.tv_left_sound));
		r = row(activity, 6);
		assertTrue(shown(r, R.id.rr_right_annx));
		// For an own attachment, the name is the file's last path segment and the size is computed
		// from the file. An incoming attachment takes its name from the "info" path and its size
		// text from "userID" as stored.
		assertEquals("report.pdf 2.0 KB", text(r, R.id.tv_right_filename) + " " + text(r, R.id.tv_right_filesize));
		r = row(activity, 7);
		assertTrue(shown(r, R.id.rr_left_annx));
		assertEquals("plan.doc 12 KB", text(r, R.id.tv_left_filename) + " " + text(r, R.id.tv_left_filesize));
		assertTrue(shown(row(activity, 8), R.id.rr_right_vedio));
		assertTrue(shown(row(activity, 9), R.id.rr_left_vedio));
		assertTrue(shown(row(activity, 10), R.id.tv_left_sound));

		store("系统通知", "admin", "1", "{\"title\":\"放假通知\",\"content\":\"<p><img src='a.png'></p>\"}",
				"10:00:00", "1");
		// Opening with the notice ID and type 40000 binds rows as system notices: the title comes
		// from the JSON "title", and with an img tag in the content the picture view is expected
		// to show.
		ChatActivity notice = open("系统通知", "40000");
		r = row(notice, 0);
		assertTrue(shown(r, R.id.rr_left_system_info) && shown(r, R.id.iv_left_system_pic));
		assertEquals("放假通知", text(r, R.id.tv_left_system_context));
	}

	// Long press on a text → 复制 puts its info on the clipboard, 删除 removes it.
	@Test
	public void copiesAndDeletesText() {
		// The stored text has spaces around it, and the clipboard is expected to receive it
		// trimmed.
		store(CHAT, PEER + "@localhost", "1", "{\"info\":\" 明天见 \"}", "09:00:00", "1");
		store(CHAT, PEER + "@localhost", "1", "{\"info\":\"好\"}", "09:01:00", "1");
		ChatActivity activity = open(PEER + "@localhost", "1");
		row(activity, 0).findViewById(R.id.tv_left_infocontext).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.tv_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("明天见", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		row(activity, 0).findViewById(R.id.tv_left_infocontext).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_delete).performClick();
		ListView lv = (ListView) activity.findViewById(R.id.lv_chat_info);
		// Delete removes the row from both the adapter and the table, leaving only the later
		// message.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals(1, DBManager.getDbInstance(app, DBConst.CHAT).queryChatInfo(CHAT).size());
		assertEquals("{\"info\":\"好\"}", DBManager.getDbInstance(app, DBConst.CHAT).queryChatInfo(CHAT).get(0).getInfo());
	}

	// A text sent offline is stored unsent; 重新发送 → 确定 sends it to the peer over XMPP and
	// marks it sent; a text sent online reaches the peer at once.
	@Test
	public void sendsAndResendsTextToPeer() throws Exception {
		// Closing the shared connection first makes the first send happen offline.
		XmppConnection.closeConnection();
		ChatActivity activity = open(PEER + "@localhost", "1");
		((EditText) activity.findViewById(R.id.et_chat_text)).setText("你好");
		activity.findViewById(R.id.bt_chat_send).performClick();
		ChatEy stored = DBManager.getDbInstance(app, DBConst.CHAT).queryChatInfo(CHAT).get(0);
		// desc1 "0" marks the row unsent; the sender is the own JID, and info is JSON wrapping the
		// typed text.
		assertEquals("0|" + ME + "@localhost|1|{\"info\":\"你好\"}",
				stored.getDesc1() + "|" + stored.getUser() + "|" + stored.getType() + "|" + stored.getInfo());

		PrefsUtils.writePrefs(app, "password", "123456");
		// Logs the app's shared connection in with the account and the password saved just above.
		assertTrue(ChatService.login(app));
		// A second, plain Smack connection with security disabled acts as the peer; its listener
		// queues the body of each chat message it receives.
		ConnectionConfiguration config = new ConnectionConfiguration(Constants.host, Constants.xmppPort,
				Constants.openfireIp);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection peer = new XMPPConnection(config);
		peer.connect();
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		peer.addPacketListener(new PacketListener() {
			public void processPacket(Packet packet) {
				received.add(((Message) packet).getBody());
			}
		}, new MessageTypeFilter(Message.Type.chat));
		// The listener is added before login, so any message that arrives after login is queued.
		peer.login(PEER, "123456", "test");
		try {
			View r = row(activity, 0);
			assertTrue(shown(r, R.id.tv_right_nosend));
			r.findViewById(R.id.tv_right_nosend).performClick();
			// Confirms the resend dialog, then runs the main looper so the send is handled.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			// poll waits up to ten seconds and returns null on timeout, so a missing message makes
			// the test fail instead of hanging.
			assertEquals("你好", new JSONObject(received.poll(10, TimeUnit.SECONDS)).getString("info"));
			assertEquals("1", DBManager.getDbInstance(app, DBConst.CHAT).queryChatInfo(CHAT).get(0).getDesc1());

			((EditText) activity.findViewById(R.id.et_chat_text)).setText("明天见");
			activity.findViewById(R.id.bt_chat_send).performClick();
			assertEquals("明天见", new JSONObject(received.poll(10, TimeUnit.SECONDS)).getString("info"));
			// The message sent while online is the second row in the table and is stored as sent.
			assertEquals("1", DBManager.getDbInstance(app, DBConst.CHAT).queryChatInfo(CHAT).get(1).getDesc1());
		} finally {
			// Both connections are closed even when an assertion fails, so later tests start
			// offline.
			peer.disconnect();
			XmppConnection.closeConnection();
		}
	}
}
