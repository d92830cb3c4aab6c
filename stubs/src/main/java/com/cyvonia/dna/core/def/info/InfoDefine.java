/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.def.info;

/** A text that a context localizes. */
public class InfoDefine {

	private final String text;

	public InfoDefine(String text) {
		this.text = text;
	}

	public String getText() {
		return this.text;
	}
}
