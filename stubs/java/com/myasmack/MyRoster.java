/*
 * Stand-in for the roster class of the app's modified asmack library (not served by any
 * registry): wraps Smack 3.2.1's Roster and gives the presence that the contacts list reads
 * (its groups and entries are read from the contacts file the login saves).
 */
package com.myasmack;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.packet.Presence;

public class MyRoster {

	private final Roster roster;

	public MyRoster(Roster roster) {
		this.roster = roster;
	}

	public Presence getPresence(String user) {
		return roster.getPresence(user);
	}
}
