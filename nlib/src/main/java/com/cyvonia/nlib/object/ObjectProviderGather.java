/*
 * Turns each gathered declaration into an ObjectProviderElement. As a side effect of parsing, it
 * hands the element's provider instance to the ObjectProviderManager singleton.
 */
package com.cyvonia.nlib.object;

import com.cyvonia.dna.core.misc.SXElement;
import com.cyvonia.dna.core.spi.publish.BundleToken;
import com.cyvonia.nlib.AbstractSimpleGather;

class ObjectProviderGather extends AbstractSimpleGather<ObjectProviderElement> {

    @Override
    protected ObjectProviderElement parseElement(SXElement element,
            BundleToken bundle) throws Throwable {
        ObjectProviderElement elem = new ObjectProviderElement(element, bundle);
        ObjectProviderManager.getInstance().add(elem.provider);
        return elem;
    }

}
