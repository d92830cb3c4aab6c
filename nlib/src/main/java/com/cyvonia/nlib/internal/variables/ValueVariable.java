/*
 * Keeps a variable's value in the object itself, with a read-only flag fixed at construction that
 * makes setValue leave the value as it was.
 */
package com.cyvonia.nlib.internal.variables;

import org.eclipse.core.internal.variables.StringVariable;
import org.eclipse.core.variables.IValueVariable;

/**
 * 值变量，值保存在变量自身中；只读变量的值不能修改
 */
public class ValueVariable extends StringVariable implements IValueVariable {
	private boolean readOnly;
	private String value;

	public ValueVariable(String name, String description, boolean readOnly, String value) {
		// No contributing plugin element is passed to the base class.
		super(name, description, null);
		this.readOnly = readOnly;
		this.value = value;
	}

	public void setValue(String value) {
		// On a read-only variable the call returns without change and without an exception.
		if (!readOnly) {
			this.value = value;
		}
	}

	public String getValue() {
		return value;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isContributed() {
		return false;
	}
}
