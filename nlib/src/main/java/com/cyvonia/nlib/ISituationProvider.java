/*
 * Narrows the supplied context to a Situation through a covariant return.
 */
package com.cyvonia.nlib;

import com.cyvonia.dna.core.situation.Situation;

public interface ISituationProvider extends IContextProvider {
	public Situation getContext();
}
