/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core;

/** The one method of a task that has no methods. */
public enum None {
	NONE
}
