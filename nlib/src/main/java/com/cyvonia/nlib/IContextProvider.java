/*
 * Contract for objects that can supply a Context to their callers.
 */
package com.cyvonia.nlib;

import com.cyvonia.dna.core.Context;

public interface IContextProvider {
	public Context getContext();
}
