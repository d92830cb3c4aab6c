/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.spi.application;

import com.cyvonia.dna.core.Context;

public class ContextProvider {

	private final Context context;

	public ContextProvider(Context context) {
		this.context = context;
	}

	public Context getCurrentContext() {
		return this.context;
	}
}
