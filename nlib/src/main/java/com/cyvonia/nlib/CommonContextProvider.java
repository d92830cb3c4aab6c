/*
 * Holds one process-wide ContextProvider, built from the first context passed in, and hands out
 * its current context to static callers.
 */
package com.cyvonia.nlib;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.spi.application.ContextProvider;

public class CommonContextProvider {

	private static ContextProvider provider;

	public synchronized static void initContextProvider(Context ctx) {
		// Only the first call takes effect; later calls keep the existing provider and ignore
		// their argument.
		if (provider == null) {
			provider = new ContextProvider(ctx);
		}
	}

	public static Context getContext() {
		// Returns null until initContextProvider has been called.
		return provider != null ? provider.getCurrentContext() : null;
	}

}
