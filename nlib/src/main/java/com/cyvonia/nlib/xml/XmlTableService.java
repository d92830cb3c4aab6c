/*
 * Base for a DNA Service backed by one XML table file named after getDirectory() and
 * getTableName(). The table is loaded lazily by getTable(), first from init. The factory converts
 * between stored data objects of getDataType() and resources, and getList() returns entities built
 * through it. isEqual matches a query that is either one value or a List of values, with sentinel
 * values standing for null.
 */
package com.cyvonia.nlib.xml;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.service.Service;
import com.cyvonia.dna.core.type.GUID;
import com.cyvonia.nlib.resource.ICloneableResource;
import com.cyvonia.nlib.utils.ObjectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;

/**
 * XML 数据表服务
 * 
 * @param <T> 资源类
 * @param <D> XML 定制数据类
 */
public abstract class XmlTableService<T, D extends ResourceXmlData<T>> extends Service {
	/** XML 格式的数据表 */
	private XmlDataTable table;

	/** 资源工厂 */
	protected final IResourceFactory<T, D> factory = createFactory();

	/** XML 数据表定义 */
	public class XmlDataTable extends XmlTable<D> {
		public XmlDataTable() {
			super();
		}

		public XmlDataTable(File xmlFile) throws DocumentException {
			super(xmlFile);
		}

		public XmlDataTable(String location) throws DocumentException {
			super(location);
		}

		/**
		 * The table is an inner class so that clazz() can use the service's getDataType() when
		 * load instantiates one object per Data element.
		 */
		@Override
		protected Class<? extends D> clazz() {
			return getDataType();
		}
	}

	/** 资源工厂接口定义 */
	public class ResourceFactory implements IResourceFactory<T, D> {
		@Override
		@SuppressWarnings("unchecked")
		public T createEntity(D xmlData) {
			if (xmlData == null) {
				return null;
			}
			T resource = xmlData.getResource();
			// Cloneable resources are returned as copies; any other resource is the stored
			// instance itself, shared with the table.
			if (resource instanceof ICloneableResource) {
				return (T) ((ICloneableResource) resource).getClone();
			} else {
				return resource;
			}
		}

		@Override
		public D createData(T entity) {
			try {
				// The data class needs an accessible no-argument constructor; the entity is
				// attached as is, and reflection failures become a RuntimeException.
				D data = getDataType().newInstance();
				data.setResource(entity);
				return data;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public XmlTableService(String name) {
		super(name);
	}

	/** 创建资源工厂 */
	protected IResourceFactory<T, D> createFactory() {
		// Called from the factory field initializer during construction, before subclass fields
		// are initialized, so an override must not depend on them.
		return new ResourceFactory();
	}

	/** 数据表名称 */
	protected abstract String getTableName();

	/** 数据表中保存的数据类型 */
	protected abstract Class<D> getDataType();

	/** 服务初始化 */
	@Override
	protected void init(Context context) throws Throwable {
		getTable();
	}

	/** 获取 XML 数据表（延迟加载） */
	protected XmlDataTable getTable() throws Throwable {
		// Only the first call reads the file; later calls reuse the same table.
		if (table == null) {
			table = new XmlDataTable(getFilePath());
		}
		return table;
	}

	/** 获取数据文件路径（"目录/数据表名称.xml"） */
	protected String getFilePath() {
		// Example: directory /data and table name users give /data/users.xml.
		return getDirectory() + "/" + getTableName() + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** 数据表文件所在的目录 */
	protected abstract String getDirectory();

	/** 获取列表 */
	protected synchronized List<T> getList() throws Throwable {
		List<T> list = new ArrayList<T>();
		for (D data : getTable().getList()) {
			list.add(factory.createEntity(data));
		}
		return list;
	}

	/** 保存数据表到 XML 文件 */
	protected synchronized void save() throws Throwable {
		getTable().save();
	}

	/**
	 * 判断是否相等
	 * @param query 查询条件（单个值或列表）
	 * @param value 传入的值
	 * @param inclQuery 多个查询条件中有一个与value相等时的返回值
	 * @return 单个查询条件时返回是否相等；多个查询条件时，有一个相等返回inclQuery，否则返回!inclQuery
	 */
	protected final boolean isEqual(Object query, Object value, boolean inclQuery) {
		if (!isMultiQuery(query)) {
			// A sentinel query is replaced by null before being compared with the value.
			return ObjectUtils.isEqual(getQuery(query), value);
		} else {
			List<Object> args = getArgs(query);
			// Returns inclQuery at the first matching element, else !inclQuery, including for an
			// empty list; example: query [1, 2], value 2, inclQuery false returns false.
			for (Object arg : args) {
				if (ObjectUtils.isEqual(getQuery(arg), value)) {
					return inclQuery;
				}
			}
		}
		return !inclQuery;
	}

	/**
	 * 是否多个query
	 * @param query 查询条件
	 * @return 如果为多个，返回true
	 */
	private boolean isMultiQuery(Object query) {
		if (query instanceof List<?>) {
			return true;
		}
		return false;
	}

	/**
	 * 返回多个query条件的列表形式
	 * @param query 查询条件
	 * @return 返回列表形式(即使只有一个query条件，query条件也会被放到list中返回)
	 */
	private List<Object> getArgs(Object query) {
		List<Object> args = new ArrayList<>();
		if (query instanceof List<?>) {
			@SuppressWarnings("unchecked")
        List<Object> list = (List<Object>) query;
			args.addAll(list);
		} else {
			args.add(query);
		}
		return args;
	}

	/**
	 * 返回单个query值
	 * @param dbValue query值
	 * @return 如果为空值查询（见{@link #isNullQuery(Object)}），返回{@code null}，
	 *         否则返回该query值
	 */
	private Object getQuery(Object dbValue) {
		return !isNullQuery(dbValue) ? dbValue : null;
	}

	/**
	 * 判断query值是否为空
	 * @param dbValue query值
	 * @return 如果为空字符串、{@link Integer#MAX_VALUE}、{@link Long#MAX_VALUE}、NaN或{@link GUID#maxID},
	 *         则返回{@code true}, 反之为{@code false}
	 */
	private boolean isNullQuery(Object dbValue) {
		// Each sentinel is matched only for its exact boxed type, so a Long query equal to
		// Integer.MAX_VALUE is not a null query; any other type is never one.
		if (dbValue instanceof String) {
			return "".equals(dbValue); //$NON-NLS-1$
		} else if (dbValue instanceof Integer) {
			Integer integerValue = (Integer) dbValue;
			if(Integer.MAX_VALUE == integerValue) {
				return true;
			} else {
				return false;
			}
		} else if (dbValue instanceof Long) {
			Long longValue = (Long) dbValue;
			if(Long.MAX_VALUE == longValue) {
				return true;
			} else {
				return false;
			}
		} else if (dbValue instanceof Double) {
			Double doubleValue = (Double) dbValue;
			return Double.isNaN(doubleValue);
		} else if (dbValue instanceof GUID) {
    		return GUID.maxID.equals(dbValue);
		}
		return false;
	}
}
