/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core;

import com.cyvonia.dna.core.type.GUID;

public class User {

	private final GUID id;

	public User(GUID id) {
		this.id = id;
	}

	public GUID getID() {
		return this.id;
	}
}
