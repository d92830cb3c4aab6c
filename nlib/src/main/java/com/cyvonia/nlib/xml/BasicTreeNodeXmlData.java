/*
 * Maps the id, parentId and order of a TreeNodeResource to and from XML attributes of those names,
 * using the escaping helpers of ResourceXmlData; subclasses add attributes after calling super.
 */
package com.cyvonia.nlib.xml;

import com.cyvonia.nlib.resource.TreeNodeResource;

import org.dom4j.Element;

/**
 * 带有 ID、所属 ID 和排序字段的 XML 数据类
 * 
 */
public abstract class BasicTreeNodeXmlData<T extends TreeNodeResource> extends ResourceXmlData<T> {
	public static final String ID = "id"; //$NON-NLS-1$
	public static final String PARENT_ID = "parentId"; //$NON-NLS-1$
	public static final String ORDER = "order"; //$NON-NLS-1$

	public BasicTreeNodeXmlData() {
		super();
	}

	public BasicTreeNodeXmlData(T resource) {
		super(resource);
	}

	@Override
	public void load(Element element) {
		// id and parentId are parsed as GUIDs, order is kept as a string, and a missing attribute
		// becomes null.
		getResource().setId(getAttributeGUID(element, ID));
		getResource().setParentId(getAttributeGUID(element, PARENT_ID));
		getResource().setOrder(getAttribute(element, ORDER));
	}

	@Override
	public void store(Element element) {
		// setAttribute skips null fields, so they write no attribute and load back as null.
		setAttribute(element, ID, getResource().getId());
		setAttribute(element, PARENT_ID, getResource().getParentId());
		setAttribute(element, ORDER, getResource().getOrder());
	}
}
