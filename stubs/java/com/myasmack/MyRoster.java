package com.myasmack;

import java.util.Collection;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.packet.Presence;

/**
 * Stand-in for the roster class of the app's modified asmack library (not served by any
 * registry): wraps Smack 3.2.1's Roster and gives the groups, entries and presence that the
 * contacts list reads.
 */
public class MyRoster {

	private final Roster roster;

	public MyRoster(Roster roster) {
		this.roster = roster;
	}

	public Collection<RosterGroup> getGroups() {
		return roster.getGroups();
	}

	public Collection<RosterEntry> getEntries() {
		return roster.getEntries();
	}

	public Collection<RosterEntry> getUnfiledEntries() {
		return roster.getUnfiledEntries();
	}

	public Presence getPresence(String user) {
		return roster.getPresence(user);
	}

	public Roster getRoster() {
		return roster;
	}
}
