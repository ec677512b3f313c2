/*
 * Signs the app in to XMPP and stores what arrives. Each start command spawns a worker thread that
 * checks the shared connection from XmppConnection and, when needed, calls the synchronized static
 * login. Login rebuilds the connection, attaches a chat-message listener and a presence listener,
 * logs in with the saved prefs and writes the roster to a file. Incoming chat messages pass from
 * the listener into saveMessage, which normalises the body to JSON and writes a ChatEy row through
 * DBManager; SaveOfflineMessageService also calls saveMessage for stored messages. Results reach
 * callers as Messenger replies or as broadcasts.
 */
package com.tornenor.tongxinyuan.service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.example.tongxinyuan.util.FileUtils;
import com.example.tongxinyuan.util.LogUtils;
import com.example.tongxinyuan.util.PrefsUtils;
import com.minovan.txy.bean.ChatEy;
import com.minovan.txy.bean.ContactBean;
import com.minovan.txy.bean.ContactGroupBean;
import com.myasmack.MyXMPPConnection;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.sqlite.DBConst;
import com.tornenor.tongxinyuan.sqlite.DBManager;
import com.tornenor.tongxinyuan.xmpp.XmppConnection;

/**
 * XMPP 服务: 用保存的账号 (mAccounts / password) 登录, 经 "messager" 回复 1 登录成功, 6 花名册, 3 失败 (新登录成功也广播 SUCCESS, 以取离线消息);
 * 带 "value" 启动 (定时 / 连接检查) 时只在掉线后重连, 结果以 android.intent.action.login 广播 (AUTOLOGIN).
 * 好友出席变化 → android.intent.action.tongxinyuan.presence (userJid, status); 新消息存库后广播 Constants.message.
 *
 * 消息体 (在线与离线消息同一格式) 是 JSON, 它就是存进 INFO 的内容 (如 {"info":"文字"}), 另可带:
 * type (T_CHAT 的 TYPE, 缺省 "1"), nikeName (发送者名字), channel (1010~1014: 资讯频道, 存 INFOMATION),
 * id (系统会话 系统通知 / 智慧接送, 或群 房间名@zkGroupChat.域名; NAME 取 "@" 前的部分). 不是 JSON 的消息体当作文字 {"info": 消息体}.
 * 图片 (1000/10000) 与语音 (3/4) 的 INFO 是其 info (路径), 语音另带 micTime (时长, 存 MICTIME).
 * 主题 (subject) 为 "todo" 的消息是待办推送 → Constants.todomessage; 主题为含 roomName 的 JSON 的是解散群通知
 * → android.intent.action.tongxinyuan.dissolutiongrouprec (extra subject). 这两种不存库.
 */
public class ChatService extends Service {

	public static final String PRESENCE = "android.intent.action.tongxinyuan.presence";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Extras are read here, before the thread starts. When the system restarts this sticky
		// service the intent is null, so the plain branch runs with no messenger: it still logs
		// in, but nobody gets a reply.
		final Messenger messenger = intent == null ? null : (Messenger) intent.getParcelableExtra("messager");
		final String value = intent == null ? null : intent.getStringExtra("value");
		new Thread() {
			@Override
			public void run() {
				MyXMPPConnection connection = XmppConnection.getConnection();
				// Online means connected and authenticated. A connection that is connected but not
				// authenticated counts as offline and is rebuilt by login.
				boolean online = connection.isConnected() && connection.isAuthenticated();
				if (value != null) {
					// This is the reconnect path for a start with value, as PacketWriterBroast
					// sends. It does nothing while online or while the stored account equals the
					// empty string, and it reports only through the login broadcast.
					if (!online && !"".equals(PrefsUtils.readPrefs(ChatService.this, "mAccounts"))) {
						Intent login = new Intent("android.intent.action.login");
						login.putExtra("AUTOLOGIN", login(ChatService.this) ? "SUCCESS" : "FAILURE");
						sendBroadcast(login);
					}
				} else if (online || login(ChatService.this)) {
					reply(messenger, 1, null);
					// The reply order is fixed: what 1, then what 6 with the current connection's
					// roster object. On failure only what 3 is sent.
					reply(messenger, 6, XmppConnection.getConnection().getMyRoster());
					if (!online) {
						// This is sent only after a fresh login; when the connection was already
						// online, no broadcast goes out.
						sendBroadcast(new Intent("android.intent.action.login").putExtra("AUTOLOGIN", "SUCCESS"));
					}
				} else {
					reply(messenger, 3, null);
				}
			}
		}.start();
		return START_STICKY;
	}

	/**
	 * Sends what and obj to the caller's Messenger when one was given. A send failure, such as a
	 * receiver that no longer exists, is printed and ignored so the login thread carries on.
	 */
	private static void reply(Messenger messenger, int what, Object obj) {
		if (messenger != null) {
			try {
				android.os.Message msg = android.os.Message.obtain();
				msg.what = what;
				msg.obj = obj;
				messenger.send(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 用保存的账号重新连接并登录; 成功后保存通讯录, 监听消息与出席 */
	public static synchronized boolean login(final Context context) {
		// The method is synchronized on the class, so two start-command threads cannot rebuild the
		// connection at the same time. It takes the account and password from prefs.
		String account = PrefsUtils.readPrefs(context, "mAccounts");
		String password = PrefsUtils.readPrefs(context, "password");
		// Login starts from a new connection each time. Closing drops the old connection together
		// with its listeners and clears Constants.isLogin, so the listeners added below never pile
		// up on an earlier connection.
		XmppConnection.closeConnection();
		MyXMPPConnection connection = XmppConnection.getConnection();
		try {
			connection.connect();
			// Both listeners are registered before login, so packets that arrive right after
			// authentication already reach them.
			connection.addPacketListener(new PacketListener() {
				@Override
				public void processPacket(Packet packet) {
					// The MessageTypeFilter below admits only chat-type Message packets, which is
					// why this cast holds.
					Message message = (Message) packet;
					String subject = message.getSubject();
					if ("todo".equals(subject)) {
						context.sendBroadcast(new Intent(Constants.todomessage));
					} else if (subject != null && subject.contains("roomName")) {
						context.sendBroadcast(new Intent("android.intent.action.tongxinyuan.dissolutiongrouprec").putExtra("subject", subject));
					} else if (message.getBody() != null) {
						saveMessage(context, message.getFrom(), message.getBody(), null);
						context.sendBroadcast(new Intent(Constants.message));
					}
				}
			}, new MessageTypeFilter(Message.Type.chat));
			connection.getRoster().addRosterListener(new RosterListener() {
				public void presenceChanged(Presence presence) {
					Intent intent = new Intent(PRESENCE);
					intent.putExtra("userJid", presence.getFrom());
					// The status is the name of Presence.Type, for example available or
					// unavailable.
					intent.putExtra("status", presence.getType().toString());
					context.sendBroadcast(intent);
				}

				public void entriesAdded(Collection<String> addresses) {
				}

				public void entriesUpdated(Collection<String> addresses) {
				}

				public void entriesDeleted(Collection<String> addresses) {
				}
			});
			connection.login(account, password, "android");
			saveContacts(context, account, connection.getRoster()); // after login: waits for the roster
			Constants.isLogin = true;
			return true;
		} catch (Exception e) {
			LogUtils.e("ChatService", "login failed: " + e);
			// Any failure in connect, listener setup, login or saving contacts lands here. The
			// half-built connection is closed so the next getConnection starts over, and
			// closeConnection also clears isLogin.
			XmppConnection.closeConnection();
			return false;
		}
	}

	/** 花名册的组和联系人存为 mAccounts + "contact" */
	static void saveContacts(Context context, String account, Roster roster) {
		// Only entries that belong to a roster group are visited, and an entry in two groups is
		// written into both. The list is written with FileUtils.writeObject under account +
		// "contact".
		ArrayList<ContactGroupBean> groups = new ArrayList<ContactGroupBean>();
		for (RosterGroup group : roster.getGroups()) {
			ContactGroupBean groupBean = new ContactGroupBean();
			groupBean.setGROUPNAME(group.getName());
			for (RosterEntry entry : group.getEntries()) {
				ContactBean bean = new ContactBean();
				// parseName keeps the part of the JID before @; for example, 13900000000@localhost
				// gives 13900000000. That value is stored as ID and MOBILE, and also as NAME when
				// the entry has no nickname.
				String id = StringUtils.parseName(entry.getUser());
				bean.setOPERATOR_ID(id);
				bean.setNAME(entry.getName() == null ? id : entry.getName());
				bean.setMOBILE(id);
				groupBean.getContactBeanList().add(bean);
			}
			groups.add(groupBean);
		}
		FileUtils.writeObject(context, account + "contact", groups);
	}

	/**
	 * 存一条收到的消息 (见类注释的消息体格式); from 为发送者 JID, time 为 null 时取现在.
	 */
	public static void saveMessage(Context context, String from, String body, String time) {
		JSONObject json;
		try {
			// A body that is not JSON gets wrapped, so hello becomes {"info":"hello"}, and body is
			// replaced by that JSON text. INFO therefore holds JSON unless the media branch below
			// replaces it.
			json = new JSONObject(body);
		} catch (JSONException e) {
			json = new JSONObject();
			try {
				json.put("info", body);
			} catch (JSONException e1) {
			}
			body = json.toString();
		}
		// For from = peer1@localhost/android, user is peer1@localhost (the resource is dropped)
		// and account is peer1.
		String user = StringUtils.parseBareAddress(from);
		String account = StringUtils.parseName(from);
		// The name comes from nikeName in the body first. Failing that, it comes from the roster
		// nickname, which is looked up only while authenticated. Otherwise it is the account part
		// of the JID.
		String name = json.optString("nikeName", account);
		MyXMPPConnection connection = XmppConnection.getConnection();
		if (!json.has("nikeName") && connection.isAuthenticated()) {
			RosterEntry entry = connection.getRoster().getEntry(user);
			if (entry != null && entry.getName() != null) {
				name = entry.getName();
			}
		}
		ChatEy ey = new ChatEy();
		ey.setInfo(body);
		// TIME uses yyyy-MM-dd HH:mm:ss, so ORDER BY TIME in DBManager sorts as text in time
		// order. Offline messages pass their own time.
		ey.setTime(time != null ? time : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		ey.setUser(user);
		ey.setNikeName(name);
		ey.setDesc1("1");
		String channel = json.optString("channel");
		// optString returns an empty string when channel is absent, so only messages with a
		// channel go to INFOMATION. There ID and TYPE both take the channel number, which
		// DBManager's toChannels maps to a name.
		if (channel.length() > 0) {
			ey.setId(channel);
			ey.setType(channel);
			ey.setName(name);
			DBManager.getDbInstance(context, "INFOMATION").insertInformation(ey);
		} else {
			// Without an id in the body, the conversation key is user&account, for example
			// peer1@localhost&peer1.
			ey.setId(json.optString("id", user + "&" + account));
			ey.setName(json.has("id") ? ey.getId().split("@")[0] : name);
			ey.setType(json.optString("type", "1"));
			// matches compares the whole string, so 1000, 10000, 3 and 4 qualify but 30 does not.
			// For these types INFO becomes the info value, or the whole body when info is missing.
			if (ey.getType().matches("1000|10000|3|4")) {
				// ChatInfoAdapter draws a picture / plays a voice clip from INFO as its path
				ey.setInfo(json.optString("info", body));
				// The fallback is null, so MICTIME stays null when micTime is absent.
				ey.setMicTime(json.optString("micTime", null));
			}
			if (ey.getType().matches("1000|10000")) {
				// ChatInfoAdapter opens a picture when DESC10 is "pic"
				ey.setDesc10("pic");
			}
			DBManager.getDbInstance(context, DBConst.CHAT).insertChat(ey);
		}
	}
}
