/*
 * Dynamic string variable whose value comes from a pluggable resolver. getValue first checks the
 * argument against the supportsArgument flag. It then calls the resolver and turns runtime
 * failures into CoreException with this plugin's id.
 */
package com.cyvonia.nlib.internal.variables;

import com.cyvonia.nlib.variables.VariableConstants;

import org.eclipse.core.internal.variables.StringVariable;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IDynamicVariableResolver;
import org.eclipse.osgi.util.NLS;

public class DynamicVariable extends StringVariable implements IDynamicVariable{
	/**
	 * Arguments are accepted unless setSupportsArgument(false) is called.
	 */
	private boolean supportsArg = true;
	private IDynamicVariableResolver fResolver;

	public String getValue(String arg) throws CoreException {
		// Null and empty arguments always pass; only a non-empty argument is rejected when
		// arguments are turned off.
		if ( (! supportsArgument()) && ((arg != null) && (arg.length() > 0)) ) {
			throw new CoreException(
				new Status(
					IStatus.ERROR,
					VariableConstants.PLUGIN_ID,
					NLS.bind("Unsupported argument {0} specified for variable {1}", //$NON-NLS-1$
							new String[]{arg, getName()}),
					null));
		}
		// setResolver must have been called before the first getValue, or this assertion fails.
		Assert.isNotNull(fResolver);
		try {
			return fResolver.resolveValue(this, arg);
		} catch (RuntimeException e) {
			throw new CoreException(
				new Status(
					IStatus.ERROR,
					VariableConstants.PLUGIN_ID,
					NLS.bind("Error while evaluating variable {0}.", new String[]{getName()}), //$NON-NLS-1$
					e));
		}

	}
	public DynamicVariable(String name, String description) {
		super(name, description, null);
	}
	/**
	 * Returns whether this dynamic variable supports arguments.
	 * <p>
	 * If this method returns <code>false</code> then providing arguments when dereferencing the variable is considered
	 * a variable format error.
	 * </p>
	 * @return whether this variable supports arguments
	 */
	public boolean supportsArgument() {
		return supportsArg;
	}
	public IDynamicVariableResolver getResolver() {
		return fResolver;
	}
	public void setResolver(IDynamicVariableResolver resolver) {
		this.fResolver = resolver;
	}
	public void setSupportsArgument(boolean supportsArg) {
		this.supportsArg = supportsArg;
	}


}
