/*
 * Stand-in for the connection class of the app's modified asmack library (not served by any
 * registry): Smack 3.2.1's XMPPConnection that also hands out its roster as a MyRoster.
 */
package com.myasmack;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

public class MyXMPPConnection extends XMPPConnection {

	public MyXMPPConnection(ConnectionConfiguration config) {
		super(config);
	}

	public MyRoster getMyRoster() {
		return new MyRoster(getRoster());
	}
}
