/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.spi.publish;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.misc.SXElement;

/** Gathers the elements a bundle publishes, and makes objects from them. */
public abstract class NamedFactory<TElement, TMeta extends NamedFactoryElement> {

	protected abstract TMeta parseElement(SXElement element, BundleToken bundle) throws Throwable;

	protected abstract TElement doNewElement(Context ctx, TMeta meta, Object... adArgs);
}
