package com.cyvonia.nlib.xml;

import com.cyvonia.dna.core.type.GUID;
import com.cyvonia.nlib.utils.XMLUtils;

import org.dom4j.Element;

/**
 * 资源 XML 数据类
 * 
 */
public abstract class ResourceXmlData<T> implements ICustomXmlData {
	private T resource;

	public ResourceXmlData() {
		super();
	}

	public ResourceXmlData(T resource) {
		this.resource = resource;
	}
	
	/** 获取资源类对象（延迟加载），如果对象为空则自动创建 */
	public T getResource() {
		// The no-arg constructor leaves this null, so load() fills a freshly created resource.
		if (resource == null) {
			resource = createResource();
		}
		return resource;
	}

	/** 设置资源类对象 */
	public void setResource(T resource) {
		this.resource = resource;
	}

	/** 创建资源 (默认采用默认构造函数创建) */
	protected T createResource() {
		Class<T> clazz = getResourceClass();
		try {
			// Needs an accessible no-arg constructor. Any failure is rethrown unchecked with the
			// cause.
			return clazz.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 获取资源类对象 */
	protected abstract Class<T> getResourceClass();

	/** 设置 XML 属性。该方法处理了特殊字符和空 value 问题 */
	protected void setAttribute(Element element, String name, Object value) {
		// Skipping null means a later read returns null instead of the text "null".
		if (value != null) {
			element.addAttribute(name, XMLUtils.escapeText(value.toString()));
		}
	}

	/** 获取 XML 属性。该方法处理了特殊字符问题 */
	protected String getAttribute(Element element, String name) {
		String value = element.attributeValue(name);
		if (value != null) {
			// Mirrors escapeText in setAttribute, so these two must stay paired.
			value = XMLUtils.unescapeText(value);
		}
		return value;
	}

	/** 获取 XML 属性 Boolean 类型 。该方法处理了特殊字符问题和空 value 问题*/
	protected Boolean getAttributeBoolean(Element element, String name) {
		String value = getAttribute(element, name);
		// Any text other than "true" (ignoring case) gives false, not null.
		return (value != null) ? Boolean.valueOf(value) : null;
	}

	/** 获取 XML 属性 Integer 类型 。该方法处理了特殊字符问题和空 value 问题*/
	protected Integer getAttributeInteger(Element element, String name) {
		String value = getAttribute(element, name);
		// Non-numeric text throws NumberFormatException. Only an absent attribute gives null.
		return (value != null) ? Integer.valueOf(value) : null;
	}

	/** 获取 XML 属性 Long 类型 。该方法处理了特殊字符问题和空 value 问题*/
	protected Long getAttributeLong(Element element, String name) {
		String value = getAttribute(element, name);
		return (value != null) ? Long.valueOf(value) : null;
	}

	/** 获取 XML 属性 GUID 类型 。该方法处理了特殊字符问题和空 value 问题*/
	protected GUID getAttributeGUID(Element element, String name) {
		String value = getAttribute(element, name);
		return (value != null) ? GUID.valueOf(value) : null;
	}
}
