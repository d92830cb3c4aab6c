/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.invoke;

import com.cyvonia.dna.core.None;

public abstract class SimpleTask extends Task<None> {
}
