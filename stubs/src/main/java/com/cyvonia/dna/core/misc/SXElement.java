/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.misc;

import java.util.HashMap;
import java.util.Map;

/** A published element and its attributes. */
public class SXElement {

	private final Map<String, String> attributes = new HashMap<String, String>();

	public String getAttribute(String name) {
		return this.attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		this.attributes.put(name, value);
	}
}
