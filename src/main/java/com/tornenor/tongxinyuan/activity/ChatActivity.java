package com.tornenor.tongxinyuan.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.google.gson.Gson;
import com.minovan.txy.bean.ChatEy;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.adapter.ChatInfoAdapter;
import com.tornenor.tongxinyuan.adapter.ChatInfoAdapter.OnMessageCallBack;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.application.ProjectApplication;
import com.tornenor.tongxinyuan.entry.FileMessageBean;
import com.tornenor.tongxinyuan.sqlite.DBConst;
import com.tornenor.tongxinyuan.sqlite.DBManager;
import com.tornenor.tongxinyuan.xmpp.XmppConnection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * One conversation: its messages from T_CHAT in time order, and a text box that sends a text to
 * the peer over XMPP. Extras: ID, NAME, TYPE (toMobile, also put, is not needed: the peer's JID
 * is the part of ID before "&").
 */
public class ChatActivity extends Activity implements OnMessageCallBack {

	private String ID;
	private String NAME;
	private String TYPE;
	// The conversation's id in T_CHAT: a person's is peerJid&peerAccount, as ChatService stores it.
	private String chatId;
	private String mAccounts;
	private ListView lv_chat_info;
	private EditText et_chat_text;
	private ChatInfoAdapter adapter;

	// A new message stored by ChatService is shown at once.
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.setmList(queryMessages());
			adapter.notifyDataSetChanged();
			lv_chat_info.setSelection(adapter.getCount() - 1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ProjectApplication.activitys.add(ChatActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		ID = getIntent().getStringExtra("ID");
		NAME = getIntent().getStringExtra("NAME");
		TYPE = getIntent().getStringExtra("TYPE");
		mAccounts = PrefsUtils.readPrefs(this, "mAccounts");
		chatId = ID;
		if (ID.contains("@") && !ID.contains("&") && !ID.contains("@zkGroupChat")) {
			chatId = ID + "&" + ID.substring(0, ID.indexOf("@"));
		}

		((TextView) findViewById(R.id.tv_title_name)).setText(NAME);
		findViewById(R.id.tv_logo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_chat_info = (ListView) findViewById(R.id.lv_chat_info);
		et_chat_text = (EditText) findViewById(R.id.et_chat_text);
		adapter = new ChatInfoAdapter(this, queryMessages(), TYPE, this);
		lv_chat_info.setAdapter(adapter);
		lv_chat_info.setSelection(adapter.getCount() - 1);
		findViewById(R.id.bt_chat_send).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(et_chat_text.getText().toString());
			}
		});
		registerReceiver(messageReceiver, new IntentFilter(Constants.message));
	}

	private List<ChatEy> queryMessages() {
		return DBManager.getDbInstance(this, DBConst.CHAT).queryChatInfo(chatId);
	}

	private void sendText(String text) {
		if (text.trim().length() == 0) {
			return;
		}
		ChatEy chatEy = new ChatEy();
		chatEy.setId(chatId);
		chatEy.setName(NAME);
		chatEy.setType("1");
		chatEy.setInfo(new Gson().toJson(new FileMessageBean(text)));
		chatEy.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		chatEy.setUser(mAccounts + "@" + Constants.openfireIp);
		chatEy.setNikeName(PrefsUtils.readPrefs(this, "nikeName"));
		chatEy.setDesc1(send(chatEy) ? "1" : "0");
		DBManager.getDbInstance(this, DBConst.CHAT).insertChat(chatEy);
		adapter.getmList().add(chatEy);
		adapter.notifyDataSetChanged();
		lv_chat_info.setSelection(adapter.getCount() - 1);
		et_chat_text.setText("");
	}

	// Sends the message to the peer (body: its INFO JSON with type and nikeName, as ChatService
	// reads it); false when there is no connection or sending fails.
	private boolean send(ChatEy chatEy) {
		try {
			JSONObject body = new JSONObject(chatEy.getInfo());
			body.put("type", chatEy.getType());
			body.put("nikeName", PrefsUtils.readPrefs(this, "nikeName"));
			XmppConnection.getConnection().getChatManager().createChat(chatId.split("&")[0], null)
					.sendMessage(body.toString());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// A failed message the user chose to send again: its sent state is stored.
	@Override
	public void callBackMessage(ChatEy message) {
		message.setDesc1(send(message) ? "1" : "0");
		ContentValues values = new ContentValues();
		values.put("DESC1", message.getDesc1());
		DBManager.getDbInstance(this, DBConst.CHAT).update(values, "_id = ? ",
				new String[] { String.valueOf(message.get_id()) }, DBConst.CHAT);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(messageReceiver);
		adapter.stopMusic();
		ProjectApplication.activitys.remove(ChatActivity.this);
	}
}
