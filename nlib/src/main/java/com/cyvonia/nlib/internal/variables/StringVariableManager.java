/*
 * Resolves ${...} variable expressions against two local name tables, one for value variables and
 * one for dynamic variables, and falls back to an optional parent manager for any name missing
 * locally. Substitution and validation each build a new StringSubstitutionEngine and hand it this
 * manager, so the engine finds names through getValueVariable and getDynamicVariable. Registration
 * through either addVariables overload checks every name against both tables before inserting any,
 * and is synchronized on this instance.
 */
package com.cyvonia.nlib.internal.variables;

import com.cyvonia.nlib.variables.VariableConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.internal.variables.StringSubstitutionEngine;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IStringVariable;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.IValueVariable;
import org.eclipse.core.variables.IValueVariableListener;
import org.eclipse.osgi.util.NLS;

/**
 * 变量管理器，保存值变量和动态变量；本管理器中没有的变量到父级变量管理器中查找
 */
public class StringVariableManager implements IStringVariableManager {
	/**
	 * Asked only when a name is absent from both local maps; with the no-argument constructor it
	 * stays null and lookups end at this manager.
	 */
	private IStringVariableManager parent;
	/**
	 * Value and dynamic variables share one namespace, because checkNames rejects a name found in
	 * either map.
	 */
	private Map<String, IValueVariable> valueVariables = new HashMap<>();
	private Map<String, IDynamicVariable> dynamicVariables = new HashMap<>();

	public StringVariableManager() {
	}

	public StringVariableManager(IStringVariableManager parent) {
		this.parent = parent;
	}

	@Override
	public IValueVariable getValueVariable(String name) {
		IValueVariable variable = valueVariables.get(name);
		// A local entry shadows a parent entry of the same name, and the parent is consulted only
		// when the local map gives null.
		return (variable == null && parent != null) ? parent.getValueVariable(name) : variable;
	}

	@Override
	public IDynamicVariable getDynamicVariable(String name) {
		IDynamicVariable variable = dynamicVariables.get(name);
		return (variable == null && parent != null) ? parent.getDynamicVariable(name) : variable;
	}

	@Override
	public String performStringSubstitution(String expression) throws CoreException {
		// Undefined variables are reported by default.
		return performStringSubstitution(expression, true);
	}

	@Override
	public String performStringSubstitution(String expression, boolean reportUndefinedVariables) throws CoreException {
		// The third argument asks the engine to resolve variables found inside variable values as
		// well; because a new engine is built per call, no state carries over between
		// substitutions.
		return new StringSubstitutionEngine().performStringSubstitution(expression, reportUndefinedVariables, true, this);
	}

	@Override
	public void validateStringVariables(String expression) throws CoreException {
		new StringSubstitutionEngine().validateStringVariables(expression, this);
	}

	@Override
	public IValueVariable newValueVariable(String name, String description) {
		// Gives a writable variable with no initial value.
		return newValueVariable(name, description, false, null);
	}

	@Override
	public IValueVariable newValueVariable(String name, String description, boolean readOnly, String value) {
		// The variable is only created, not registered; it becomes visible to lookups once passed
		// to addVariables.
		return new ValueVariable(name, description, readOnly, value);
	}

	/** 添加值变量，已有同名变量时抛出异常 */
	@Override
	public synchronized void addVariables(IValueVariable[] variables) throws CoreException {
		// Because all names are checked before the first put, a clash leaves both maps unchanged;
		// two entries with the same name inside one array are not compared with each other, and
		// the later one wins.
		checkNames(variables);
		for (IValueVariable variable : variables) {
			valueVariables.put(variable.getName(), variable);
		}
	}

	/** 添加动态变量，已有同名变量时抛出异常 */
	public synchronized void addVariables(IDynamicVariable[] variables) throws CoreException {
		checkNames(variables);
		for (IDynamicVariable variable : variables) {
			dynamicVariables.put(variable.getName(), variable);
		}
	}

	/**
	 * Only this manager's own maps are checked, so a name held by the parent can still be added
	 * and then shadows the parent's variable.
	 */
	private void checkNames(IStringVariable[] variables) throws CoreException {
		for (IStringVariable variable : variables) {
			String name = variable.getName();
			if (valueVariables.containsKey(name) || dynamicVariables.containsKey(name)) {
				throw new CoreException(new Status(IStatus.ERROR, VariableConstants.PLUGIN_ID,
						NLS.bind("Variable {0} is already registered.", name))); //$NON-NLS-1$
			}
		}
	}

	@Override
	public String generateVariableExpression(String varName, String arg) {
		// For example ("env_var", "HOME") gives ${env_var:HOME}, and a null arg gives ${env_var}
		// with no colon.
		return "${" + varName + (arg != null ? ":" + arg : "") + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Override
	public IStringVariable[] getVariables() {
		throw new UnsupportedOperationException();
	}

	@Override
	public IValueVariable[] getValueVariables() {
		throw new UnsupportedOperationException();
	}

	@Override
	public IDynamicVariable[] getDynamicVariables() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getContributingPluginId(IStringVariable variable) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeVariables(IValueVariable[] variables) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addValueVariableListener(IValueVariableListener listener) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeValueVariableListener(IValueVariableListener listener) {
		throw new UnsupportedOperationException();
	}
}
