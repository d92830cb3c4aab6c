/*
 * Property accessor that reads and writes a named property either as a real field of the wrapped
 * resource or, when no such field exists, as an entry in that resource's XML data. Each getter and
 * setter first checks for the field by reflection on the object's runtime class. It then sends the
 * call either to the inherited field-based logic or to an XmlDataAccessor over the resource's XML.
 * That XML accessor is cached and rebuilt when the resource's XML object changes.
 */
package com.cyvonia.nlib.accessor;

import com.cyvonia.nlib.xml.IResourceWithXmlData;

public class CommonDataAccessor extends DefaultDataAccessor {

	private XmlDataAccessor xmlDataAccessor;

	public CommonDataAccessor() {
		super();
	}

	public CommonDataAccessor(IResourceWithXmlData object) {
		super(object);
	}

	@Override
	public IResourceWithXmlData getObject() {
		return (IResourceWithXmlData) super.getObject();
	}

	/**
	 * Any exception from the lookup, not only a missing field, counts as "no field", so the
	 * property then goes to the XML data.
	 */
	protected boolean hasField(String field) {
		try {
			this.getField(this.getObject().getClass(), field);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public XmlDataAccessor getXmlDataAccessor() {
		// The cached accessor is kept only while the resource still returns the same XML object by
		// identity. If getXmlData() now returns a different instance, a new accessor wraps it, so
		// reads and writes never reach a replaced XML tree.
		if (xmlDataAccessor == null || xmlDataAccessor.getData() != getObject().getXmlData()) {
			xmlDataAccessor = new XmlDataAccessor(getObject().getXmlData());
		}
		return xmlDataAccessor;
	}

	@Override
	public Object getValue(String propName) {
		// A property named after a field is always served by the field, even if the XML holds an
		// entry of the same name.
		if (!hasField(propName)) {
			return getXmlDataAccessor().getValue(propName);
		}
		return super.getValue(propName);
	}

	@Override
	public void setValue(String propName, Object value) {
		// Writes to non-field properties go only to the XML data, and the return skips the
		// field-based setter.
		if (!hasField(propName)) {
			getXmlDataAccessor().setValue(propName, value);
			return;
		}
		super.setValue(propName, value);
	}

	@Override
	public String getStringValue(String propName) {
		if (!hasField(propName)) {
			return getXmlDataAccessor().getStringValue(propName);
		}
		return super.getStringValue(propName);
	}

	@Override
	public void setValue(String propName, String value) {
		if (!hasField(propName)) {
			getXmlDataAccessor().setValue(propName, value);
			return;
		}
		super.setValue(propName, value);
	}

	@Override
	public Boolean getBooleanValue(String propName) {
		if (!hasField(propName)) {
			return getXmlDataAccessor().getBooleanValue(propName);
		}
		return super.getBooleanValue(propName);
	}

	@Override
	public void setValue(String propName, Boolean value) {
		if (!hasField(propName)) {
			getXmlDataAccessor().setValue(propName, value);
			return;
		}
		super.setValue(propName, value);
	}

	/**
	 * Typed getters and setters below repeat the same field-or-XML choice, so each type keeps the
	 * same rule.
	 */
	@Override
	public Integer getIntValue(String propName) {
		if (!hasField(propName)) {
			return getXmlDataAccessor().getIntValue(propName);
		}
		return super.getIntValue(propName);
	}

	@Override
	public void setValue(String propName, Integer value) {
		if (!hasField(propName)) {
			getXmlDataAccessor().setValue(propName, value);
			return;
		}
		super.setValue(propName, value);
	}

	@Override
	public Long getLongValue(String propName) {
		if (!hasField(propName)) {
			return getXmlDataAccessor().getLongValue(propName);
		}
		return super.getLongValue(propName);
	}

	@Override
	public void setValue(String propName, Long value) {
		if (!hasField(propName)) {
			getXmlDataAccessor().setValue(propName, value);
			return;
		}
		super.setValue(propName, value);
	}
}
