/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.spi.publish;

/** The bundle that published an element; it loads the bundle's classes. */
public class BundleToken {

	public <T> Class<? extends T> loadClass(String className, Class<T> baseClass) throws ClassNotFoundException {
		return Class.forName(className, false, getClass().getClassLoader()).asSubclass(baseClass);
	}
}
