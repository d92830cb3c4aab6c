/*
 * Stores string key-value pairs as child elements of one in-memory Data element, with each key as
 * a child tag and the value as its text. Typed setters convert through toString and typed getters
 * parse the text back, so setValue("n", 5) stores <n>5</n> and getIntValue("n") returns 5. Setting
 * a key that already exists rewrites the first child of that name instead of adding another.
 */
package com.cyvonia.nlib.xml;

import com.cyvonia.nlib.utils.XMLUtils;

import org.dom4j.Element;

/**
 * XML 数据，每个键对应 XML 元素下的一个同名子元素
 * 
 */
public class XmlData {
	private static final String ROOT_NODE = "Data"; //$NON-NLS-1$

	/** XML 元素 */
	private Element element;

	public XmlData() {
		element = XMLUtils.createElement(ROOT_NODE);
	}

	/** 获取键值，键不存在时返回空 */
	public String getValue(String key) {
		Element child = element.element(key);
		return (child != null) ? child.getText() : null;
	}

	/** 设置键值 */
	public void setValue(String key, String value) {
		Element child = element.element(key);
		if (child == null) {
			child = element.addElement(key);
		}
		child.setText(value);
	}

	/** 设置 Boolean 类型键值 */
	public void setValue(String key, Boolean value) {
		// A null Boolean makes toString throw NullPointerException, as do the Integer and Long
		// overloads below; removeElement clears a key.
		setValue(key, value.toString());
	}

	/** 设置 Integer 类型键值 */
	public void setValue(String key, Integer value) {
		setValue(key, value.toString());
	}

	/** 设置 Long 类型键值 */
	public void setValue(String key, Long value) {
		setValue(key, value.toString());
	}

	/** 获取 Boolean 类型键值，键不存在时返回空 */
	public Boolean getBooleanValue(String key) {
		String value = getValue(key);
		// Boolean.valueOf returns true only for "true" in any letter case, so any other stored
		// text reads as false.
		return (value != null) ? Boolean.valueOf(value) : null;
	}

	/** 获取 Integer 类型键值，键不存在时返回空 */
	public Integer getIntValue(String key) {
		String value = getValue(key);
		// Text that is not a decimal integer makes valueOf throw NumberFormatException.
		return (value != null) ? Integer.valueOf(value) : null;
	}

	/** 获取 Long 类型键值，键不存在时返回空 */
	public Long getLongValue(String key) {
		String value = getValue(key);
		return (value != null) ? Long.valueOf(value) : null;
	}

	/** 删除键 */
	public void removeElement(String key) {
		Element child = element.element(key);
		if (child != null) {
			element.remove(child);
		}
	}
}
