/*
 * Keeps one lazily built XMPP connection in a static field. getConnection and closeConnection are
 * synchronized on the class, and closing drops the instance so the next getConnection builds a new
 * one with a new configuration.
 */
package com.tornenor.tongxinyuan.xmpp;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;

import com.myasmack.MyXMPPConnection;
import com.tornenor.tongxinyuan.application.Constants;

/**
 * 全应用唯一的 XMPP 连接
 */
public class XmppConnection {

	private static MyXMPPConnection connection;

	public static synchronized MyXMPPConnection getConnection() {
		if (connection == null) {
			ConnectionConfiguration config = new ConnectionConfiguration(Constants.host,
					Constants.xmppPort, Constants.openfireIp);
			// TLS is off, SASL login is on and Smack's own reconnection is off, so reconnecting is
			// left to ChatService.login.
			config.setSecurityMode(SecurityMode.disabled);
			config.setSASLAuthenticationEnabled(true);
			config.setReconnectionAllowed(false);
			connection = new MyXMPPConnection(config);
		}
		return connection;
	}

	/** 断开并丢弃连接, 下次 getConnection 重新创建 */
	public static synchronized void closeConnection() {
		if (connection != null) {
			try {
				connection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The instance is dropped even if disconnect threw, and isLogin below is cleared even
			// when there was no connection.
			connection = null;
		}
		Constants.isLogin = false;
	}
}
