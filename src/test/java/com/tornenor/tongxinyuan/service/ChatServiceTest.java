/*
 * Runs MainActivity with the teacher's saved account against a local XMPP server started by
 * stubs/xmpp/start.sh and the backend stub. Robolectric only records started services, so the test
 * runs the ones the activity asks for by hand. main() writes the account and password, builds the
 * activity, waits for the ChatService intent with the messager extra and runs it. Later checks
 * poll the contact list, chat rows, toasts and broadcasts. A second connection, peer, logs in as
 * the parent to change presence and send messages. After every test both connections are closed,
 * so each test starts without a session.
 */
package com.tornenor.tongxinyuan.service;

import static com.tornenor.tongxinyuan.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.FileUtils;
import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.bean.ChatEy;
import com.minovan.txy.bean.ContactBean;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.activity.ChatActivity;
import com.tornenor.tongxinyuan.activity.MainActivity;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.net.JsonAsynTaskXml;
import com.tornenor.tongxinyuan.net.WebServiceListenerXml;
import com.tornenor.tongxinyuan.xmpp.XmppConnection;

import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Auto-login and presence, contacts, live and offline messages: MainActivity with the
 * teacher's saved account, the ChatService it starts, prosody (stubs/xmpp/start.sh) and the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

	private static final String TEACHER = "13800000001", PARENT = "13900000002";
	/**
	 * Set only by tests that log the parent in; close() disconnects it when present.
	 */
	private XMPPConnection peer;

	@BeforeClass
	public static void startServers() throws Exception {
		// The script must exit with 0 before any test runs. inheritIO sends its output to the test
		// log.
		assertEquals(0, new ProcessBuilder("bash", "stubs/xmpp/start.sh").inheritIO().start().waitFor());
		Backend.start();
	}

	@After
	public void close() {
		// Closes the app's shared connection after every test, so the next main() logs in again.
		XmppConnection.closeConnection();
		if (peer != null) {
			peer.disconnect();
		}
	}

	/** MainActivity as after a login with this password; runs the ChatService it starts */
	private MainActivity main(String password) throws Exception {
		PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), "mAccounts", TEACHER);
		PrefsUtils.writePrefs(RuntimeEnvironment.getApplication(), "password", password);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Only the ChatService intent with the messager extra is run. Any other started service
		// read on the way is taken from the queue and dropped.
		run(ChatService.class, started(main, ChatService.class, "messager"));
		return main;
	}

	private static Intent started(final MainActivity main, Class<?> service, String extra) throws Exception {
		final Intent[] found = new Intent[1];
		// Each poll removes one started-service intent. found keeps the last one read, which is
		// the match once the condition holds.
		waitFor(() -> {
			Intent i = shadowOf(main).getNextStartedService();
			found[0] = i;
			return i != null && i.getComponent().getClassName().equals(service.getName()) && i.hasExtra(extra);
		});
		return found[0];
	}

	private static void run(Class<? extends android.app.Service> service, Intent intent) {
		// startCommand(0, 1) calls onStartCommand with this intent, flags 0 and start id 1.
		Robolectric.buildService(service, intent).create().startCommand(0, 1);
	}

	private static XMPPConnection login(String account) throws Exception {
		ConnectionConfiguration config = new ConnectionConfiguration(Constants.host, Constants.xmppPort, Constants.openfireIp);
		// TLS is turned off for this connection, and the resource name is test.
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		connection.login(account, "123456", "test");
		return connection;
	}

	private static ContactBean contact(MainActivity main) {
		ExpandableListAdapter adapter = ((ExpandableListView) main.findViewById(R.id.lv_contact)).getExpandableListAdapter();
		// Returns the first child of the single group, or null while the group count is anything
		// other than one.
		return adapter.getGroupCount() == 1 ? (ContactBean) adapter.getChild(0, 0) : null;
	}

	@Test
	public void autoLoginShowsRosterAndFollowsPresence() throws Exception {
		final MainActivity main = main("123456");
		// Waits until the contact has a status. With the parent not logged in, that status is
		// unavailable.
		waitFor(() -> contact(main) != null && contact(main).getStatus() != null);
		assertTrue(Constants.isLogin);
		assertEquals("李妈妈", contact(main).getNAME());
		assertEquals("unavailable", contact(main).getStatus());
		peer = login(PARENT);
		// Logging the peer in as the parent sends its presence, which the contact then follows to
		// available.
		waitFor(() -> "available".equals(contact(main).getStatus()));
	}

	@Test
	public void refusedLoginToasts() throws Exception {
		main("wrong");
		// A wrong password leaves isLogin false and shows the login-failed toast.
		waitFor(() -> "对不起,登陆失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Constants.isLogin);
	}

	@Test
	public void contactsTabOpensChat() throws Exception {
		final MainActivity main = main("123456");
		waitFor(() -> contact(main) != null && contact(main).getStatus() != null);
		// The roster is also saved to the file named account + contact, holding the one contact.
		assertEquals(1, ((List<?>) FileUtils.readObject(main, TEACHER + "contact")).size());
		main.findViewById(R.id.rb_contact).performClick();
		ExpandableListView lv = (ExpandableListView) main.findViewById(R.id.lv_contact);
		// Positions count the header views. Clicking the group expands it, so its first child sits
		// at group + 1.
		int group = lv.getHeaderViewsCount();
		lv.performItemClick(lv, group, 0);
		View row = lv.getExpandableListAdapter().getChildView(0, 0, true, null, lv);
		assertEquals("李妈妈", ((TextView) row.findViewById(R.id.tv_contact_name)).getText().toString());
		// With the parent offline, the status text reads 离线.
		assertEquals("离线", ((TextView) row.findViewById(R.id.tv_contact_status)).getText().toString());
		lv.performItemClick(row, group + 1, 0);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat intent carries the full JID as ID and the bare account as toMobile.
		assertEquals(PARENT + "@localhost", chat.getStringExtra("ID"));
		assertEquals("李妈妈", chat.getStringExtra("NAME"));
		assertEquals(PARENT, chat.getStringExtra("toMobile"));
		assertEquals("1", chat.getStringExtra("TYPE"));
	}

	/**
	 * Finds a chat row by id and skips the headers; returns null when no row matches.
	 */
	private static ChatEy row(MainActivity main, String id) {
		ListView lv = (ListView) main.findViewById(R.id.lv_chat);
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
			ChatEy ey = (ChatEy) lv.getAdapter().getItem(i);
			if (id.equals(ey.getId())) {
				return ey;
			}
		}
		return null;
	}

	@Test
	public void liveAndOfflineMessagesAreStoredAndListed() throws Exception {
		final MainActivity main = main("123456");
		waitFor(() -> Constants.isLogin);
		peer = login(PARENT);
		peer.getChatManager().createChat(TEACHER + "@localhost", null).sendMessage("{\"info\":\"明天见\"}");
		// A row for a message from a person has the id JID&account.
		waitFor(() -> row(main, PARENT + "@localhost&" + PARENT) != null);
		assertEquals("李妈妈", row(main, PARENT + "@localhost&" + PARENT).getName());
		assertEquals("{\"info\":\"明天见\"}", row(main, PARENT + "@localhost&" + PARENT).getInfo());
		// the login fetches the offline messages as well
		run(SaveOfflineMessageService.class, started(main, SaveOfflineMessageService.class, "result"));
		// The fetched offline message shows up as a row with id 1013 named 校内通知.
		waitFor(() -> row(main, "1013") != null);
		assertEquals("校内通知", row(main, "1013").getName());

		// connection lost: the alarm start logs in again, MainActivity then fetches the offline messages and has them deleted
		XmppConnection.closeConnection();
		// The value extra AlarmManger starts ChatService the way the alarm does.
		run(ChatService.class, new Intent(main, ChatService.class).putExtra("value", "AlarmManger"));
		run(SaveOfflineMessageService.class, started(main, SaveOfflineMessageService.class, "result"));
		// The backend's offline list is queried directly, and an empty listOfflineMsg in the raw
		// reply is what proves the deletion.
		final String[] left = new String[1];
		JsonAsynTaskXml list = new JsonAsynTaskXml(new WebServiceListenerXml() {
			@Override
			public void onComplete(String result) {
				left[0] = result;
			}
		}, main, false, false);
		// TxyInfo and listOfflineMsgService choose the backend call, and username names the
		// teacher whose offline messages are listed.
		list.setArg0("TxyInfo");
		list.setArg1("listOfflineMsgService");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", TEACHER);
		list.setParams(params);
		list.execute();
		waitFor(() -> left[0] != null);
		// The reply is passed as the failure message, so a failing run shows what the backend
		// returned.
		assertTrue(left[0], left[0].contains("\"listOfflineMsg\":[]"));
	}

	/**
	 * True when any recorded broadcast has the action and, unless subject is null, that subject
	 * extra.
	 */
	private static boolean broadcast(String action, String subject) {
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(i.getAction()) && (subject == null || subject.equals(i.getStringExtra("subject")))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void roomVoiceAndPushesAreHandedOn() throws Exception {
		final MainActivity main = main("123456");
		waitFor(() -> Constants.isLogin);
		peer = login(PARENT);
		peer.getChatManager().createChat(TEACHER + "@localhost", null)
				.sendMessage("{\"info\":\"/sdcard/a.amr\",\"type\":\"3\",\"micTime\":\"5''\",\"id\":\"kitten@zkGroupChat.localhost\"}");
		waitFor(() -> row(main, "kitten@zkGroupChat.localhost") != null);
		assertEquals("kitten", row(main, "kitten@zkGroupChat.localhost").getName());
		assertEquals("5''", row(main, "kitten@zkGroupChat.localhost").getMicTime());
		for (String subject : new String[] { "todo", "{\"roomName\":\"kitten\"}" }) {
			Message push = new Message(TEACHER + "@localhost", Message.Type.chat);
			push.setSubject(subject);
			peer.sendPacket(push);
		}
		waitFor(() -> broadcast(Constants.todomessage, null)
				&& broadcast("android.intent.action.tongxinyuan.dissolutiongrouprec", "{\"roomName\":\"kitten\"}"));
	}
}
