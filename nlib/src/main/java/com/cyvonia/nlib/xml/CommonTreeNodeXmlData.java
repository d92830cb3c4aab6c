/*
 * Extends the id, parentId and order mapping with the title and description attributes of a
 * CommonTreeNodeResource.
 */
package com.cyvonia.nlib.xml;

import com.cyvonia.nlib.resource.CommonTreeNodeResource;

import org.dom4j.Element;

/**
 * 标准的 XML 数据类
 * 
 */
public abstract class CommonTreeNodeXmlData<T extends CommonTreeNodeResource> extends BasicTreeNodeXmlData<T> {
	public static final String TITLE = "title"; //$NON-NLS-1$
	public static final String DESCRIPTION = "description"; //$NON-NLS-1$

	public CommonTreeNodeXmlData() {
		super();
	}

	public CommonTreeNodeXmlData(T resource) {
		super(resource);
	}

	@Override
	public void load(Element element) {
		// super.load runs first, so the base fields and the title and description fill the same
		// lazily created resource.
		super.load(element);
		getResource().setTitle(getAttribute(element, TITLE));
		getResource().setDescription(getAttribute(element, DESCRIPTION));
	}

	@Override
	public void store(Element element) {
		// A null title or description writes no attribute and loads back as null.
		super.store(element);
		setAttribute(element, TITLE, getResource().getTitle());
		setAttribute(element, DESCRIPTION, getResource().getDescription());
	}
}
