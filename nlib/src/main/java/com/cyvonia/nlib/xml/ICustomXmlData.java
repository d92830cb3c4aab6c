package com.cyvonia.nlib.xml;

import org.dom4j.Element;

/**
 * XML 定制数据接口，数据与 XML 元素相互转换
 * 
 */
public interface ICustomXmlData {
	/** 从 XML 元素加载数据 */
	public void load(Element element);

	/** 将数据保存到 XML 元素 */
	public void store(Element element);
}
