/*
 * Base for named factories whose product type is None and which never build products, because
 * element creation always fails here.
 */
package com.cyvonia.nlib;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.None;
import com.cyvonia.dna.core.spi.publish.NamedFactory;
import com.cyvonia.dna.core.spi.publish.NamedFactoryElement;

public abstract class AbstractSimpleGather<TElementMeta extends NamedFactoryElement>
		extends
        NamedFactory<None, TElementMeta> {
	
	@Override
    protected None doNewElement(final Context ctx, final TElementMeta meta,
            final Object... adArgs) {
        // Any attempt to create an element through this factory ends here, whatever the arguments.
        throw new UnsupportedOperationException();
    }

}
