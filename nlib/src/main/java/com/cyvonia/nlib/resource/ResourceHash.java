/*
 * Plain holder pairing a resource's GUID with its hash string.
 */
package com.cyvonia.nlib.resource;

import com.cyvonia.dna.core.type.GUID;

public class ResourceHash {

	public GUID id;
	
	public String hash;
	
	public ResourceHash() {
	}

	public ResourceHash(GUID id, String hash) {
		this.id = id;
		this.hash = hash;
	}
	
}
