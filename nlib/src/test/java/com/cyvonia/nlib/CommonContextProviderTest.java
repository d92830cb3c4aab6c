/*
 * Checks that CommonContextProvider starts with no context and that only the first
 * initContextProvider call takes effect.
 */
package com.cyvonia.nlib;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cyvonia.dna.core.Context;

import org.junit.Test;

public class CommonContextProviderTest {

	@Test
	public void firstContextGivenIsKept() {
		// The provider is static, so this holds only if no earlier test in the same JVM has set a
		// context.
		assertNull(CommonContextProvider.getContext());
		Context first = new Context(null);
		CommonContextProvider.initContextProvider(first);
		CommonContextProvider.initContextProvider(new Context(null));
		assertSame(first, CommonContextProvider.getContext());
	}
}
