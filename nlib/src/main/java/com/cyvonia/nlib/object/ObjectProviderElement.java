/*
 * Builds a registry element from a declaration whose class attribute names an IObjectProvider
 * implementation. The class is loaded through the declaring bundle and one instance is created.
 */
package com.cyvonia.nlib.object;

import com.cyvonia.dna.core.misc.SXElement;
import com.cyvonia.dna.core.spi.publish.BundleToken;
import com.cyvonia.dna.core.spi.publish.NamedFactoryElement;

class ObjectProviderElement extends NamedFactoryElement {

    private static final String CLASS = "class";

    IObjectProvider provider;

    public ObjectProviderElement(SXElement element, BundleToken bundle)
            throws InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        // The element name is the class attribute with a fixed prefix.
        super("FunctionType:" + element.getAttribute(CLASS));//$NON-NLS-1$
        this.provider = bundle
                .loadClass(element.getAttribute(CLASS), IObjectProvider.class)
                .newInstance();
    }
}
