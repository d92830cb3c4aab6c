package com.cyvonia.nlib.xml;

/**
 * 携带 XMLData 的资源类
 * 
 */
public interface IResourceWithXmlData {
	/**
	 * Exposes the XmlData paired with this resource.
	 */
	public XmlData getXmlData();
}
