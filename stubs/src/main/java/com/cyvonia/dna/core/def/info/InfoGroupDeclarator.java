/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core.def.info;

/** A group of texts: its subclasses hold public InfoDefine fields. */
public abstract class InfoGroupDeclarator {
}
