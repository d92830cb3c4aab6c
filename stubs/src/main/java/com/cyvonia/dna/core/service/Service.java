/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.service;

import com.cyvonia.dna.core.Context;

/** A service of the host; the host calls init once before it is used. */
public abstract class Service {

	protected Service(String title) {
	}

	protected void init(Context context) throws Throwable {
	}
}
