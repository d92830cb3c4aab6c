/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.spi.publish;

public class NamedFactoryElement {

	public NamedFactoryElement(String name) {
	}
}
