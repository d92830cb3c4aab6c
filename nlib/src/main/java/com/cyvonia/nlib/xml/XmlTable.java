/*
 * Keeps a list of ICustomXmlData entries for a file whose Root element holds one Data child per
 * entry, and writes the list back in that shape. load creates an instance per Data element through
 * clazz() and lets it read itself. save builds a fresh document from getList() and lets each entry
 * store itself. The file last loaded is the one save() writes to.
 */
package com.cyvonia.nlib.xml;

import com.cyvonia.nlib.utils.IOUtils;
import com.cyvonia.nlib.utils.XMLUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * XML 格式的数据表
 *
 * @param <T> XML 数据类
 */
public abstract class XmlTable<T extends ICustomXmlData> {
	private static final String ROOT_NODE = "Root"; //$NON-NLS-1$
	private static final String DATA_NODE = "Data"; //$NON-NLS-1$

	/** XML 文件 */
	private File xmlFile;
	/** 数据列表 */
	private List<T> list;

	public XmlTable() {
	}

	public XmlTable(String filePath) throws DocumentException {
		load(filePath);
	}

	public XmlTable(File xmlFile) throws DocumentException {
		load(xmlFile);
	}

	/** 加载指定的 XML 文件 */
	public void load(String filePath) throws DocumentException {
		load(new File(filePath));
	}

	/** 加载指定的 XML 文件 */
	public void load(File xmlFile) throws DocumentException {
		this.xmlFile = xmlFile;
		// The list is reset before the existence check, so a missing file gives an empty table
		// still bound to that file.
		list = new ArrayList<T>();

		if (!IOUtils.existsFile(xmlFile)) {
			return;
		}

		Document document = XMLUtils.getDocument(xmlFile);
		Element root = document.getRootElement();
		List<Element> elements = root.elements(DATA_NODE);
		for (Element element : elements) {
			try {
				@SuppressWarnings("unchecked")
				T obj = (T)clazz().newInstance();
				obj.load(element);
				list.add(obj);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/** XML 数据类 */
	protected abstract Class<? extends T> clazz();

	/** 保存数据表到 XML 文件 */
	public void save() throws IOException {
		save(xmlFile);
	}

	/** 将数据表保存到指定的 XML 文件 */
	public void save(File xmlFile) throws IOException {
		// The whole document is rebuilt from the list, so content not written by store is not
		// kept.
		Element root = XMLUtils.createElement(ROOT_NODE);
		Document document = XMLUtils.createDocument(root);
		for (T elem : getList()) {
			Element child = XMLUtils.createElement(DATA_NODE);
			elem.store(child);
			root.add(child);
		}
		XMLUtils.saveDocument(xmlFile, document);
	}

	public List<T> getList() {
		// A table made with the no-argument constructor has no list until first use, so an empty
		// one is created here.
		if (this.list == null) {
			this.list = new ArrayList<T>();
		}
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
