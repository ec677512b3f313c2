/*
 * Runs once per start, on the main thread. It parses the saved listOfflineMsgService reply, passes
 * each offline message through ChatService.saveMessage, collects the message IDs, broadcasts them
 * and stops itself.
 */
package com.tornenor.tongxinyuan.service;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.tongxinyuan.util.PrefsUtils;
import com.tornenor.tongxinyuan.application.Constants;

/**
 * 存下 listOfflineMsgService 的回复 (prefs "Result") 里的离线消息, 与在线消息同样存库,
 * 然后广播 android.intent.action.tongxinyuan.saveoffline, offlineMeseagelist 为这些消息的 ID ("1,2,")
 */
public class SaveOfflineMessageService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		StringBuilder ids = new StringBuilder();
		try {
			JSONArray messages = new JSONObject(PrefsUtils.readPrefs(this, "Result")).getJSONArray("listOfflineMsg");
			for (int i = 0; i < messages.length(); i++) {
				JSONObject message = messages.getJSONObject(i);
				// FROMUSER gets the server domain appended to form a JID. MESSAGE may be a JSON
				// object or a string, and toString gives saveMessage text either way. CREATETIME
				// becomes TIME.
				ChatService.saveMessage(this, message.getString("FROMUSER") + "@" + Constants.openfireIp,
						message.get("MESSAGE").toString(), message.getString("CREATETIME"));
				// The IDs end with a trailing comma, for example 1,2,.
				ids.append(message.getString("ID")).append(",");
			}
		} catch (Exception e) {
			// A parse error stops the loop, but the broadcast still goes out with the IDs gathered
			// so far. The list is empty when the prefs value is missing or is not JSON.
			e.printStackTrace();
		}
		Intent broadcast = new Intent("android.intent.action.tongxinyuan.saveoffline");
		broadcast.putExtra("offlineMeseagelist", ids.toString());
		sendBroadcast(broadcast);
		// stopSelf(startId) stops the service only if no later start has arrived.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
