/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.invoke;

/** A task handed to a context, to be run by one of its methods. */
public abstract class Task<TMethod extends Enum<TMethod>> {
}
