/*
 * Holds one release's number and change notes. Entries compare by number in descending,
 * case-insensitive text order, so sorting puts the newest first.
 */
package com.zaltetia.srvlic.client.version;

import java.util.ArrayList;

public class VersionEntry implements Comparable<VersionEntry> {

	public String getNumber() {
		return number;
	}

	VersionEntry(String number, String type) {
		super();
		this.number = number;
	}

	public boolean addNote(String note) {
		return notes.add(note);
	}

	final String number;

	final ArrayList<String> notes = new ArrayList<String>();

	@Override
	public int compareTo(VersionEntry o) {
		return o.getNumber().compareToIgnoreCase(this.getNumber());
	}

}
