/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core;

public interface Filter<TItem> {
	boolean accept(TItem item);
}
