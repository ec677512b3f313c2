/*
 * Checks the shared XMPP connection on a background thread. If the connection is down or a ping
 * gets no reply within Smack's reply timeout, it clears Constants.isLogin and starts ChatService
 * with value ping, which takes the reconnect branch.
 */
package com.tornenor.tongxinyuan.service;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;

import android.content.Context;
import android.content.Intent;

import com.myasmack.MyXMPPConnection;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.xmpp.XmppConnection;

/**
 * 连接检查: ping 服务器 (XEP-0199), 没有回应时经 ChatService 重连 (它广播 android.intent.action.login)
 */
public class PacketWriterBroast {

	public static void startPingManager(final Context context) {
		new Thread() {
			@Override
			public void run() {
				if (!ping(XmppConnection.getConnection())) {
					Constants.isLogin = false;
					Intent intent = new Intent(context, ChatService.class);
					intent.putExtra("value", "ping");
					context.startService(intent);
				}
			}
		}.start();
	}

	static boolean ping(MyXMPPConnection connection) {
		// A connection that is already down fails at once without sending anything;
		// ChatService.login closes it before reconnecting.
		if (!connection.isConnected() || !connection.isAuthenticated()) {
			return false;
		}
		IQ ping = new IQ() {
			@Override
			public String getChildElementXML() {
				return "<ping xmlns='urn:xmpp:ping'/>";
			}
		};
		ping.setTo(Constants.openfireIp);
		// The collector is created before sending, so a quick reply with the matching packet ID is
		// not missed. cancel after the wait removes the collector from the connection.
		PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(ping.getPacketID()));
		connection.sendPacket(ping);
		Object reply = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
		collector.cancel();
		if (reply == null) {
			// On a timeout the connection is closed, so ChatService sees it as offline and
			// reconnects.
			XmppConnection.closeConnection();
		}
		return reply != null;
	}
}
