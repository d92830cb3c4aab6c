/*
 * Dynamic variable resolver that ignores the variable and argument and answers with the DNA root
 * path system property.
 */
package com.cyvonia.nlib.internal.variables;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IDynamicVariableResolver;

public class DNARootVariableResolver implements IDynamicVariableResolver {

	public DNARootVariableResolver() {
	}

	@Override
	public String resolveValue(IDynamicVariable variable, String argument) throws CoreException {
		// Yields null when the system property is not set.
		return System.getProperty("com.cyvonia.dna.rootpath");
	}

}
