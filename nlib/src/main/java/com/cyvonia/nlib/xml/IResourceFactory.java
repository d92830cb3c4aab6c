package com.cyvonia.nlib.xml;

/** 资源工厂接口 */
public interface IResourceFactory<T, D extends ResourceXmlData<T>> {
	/** 创建新的资源 */
	public T createEntity(D xmlData);

	/** 创建新的 XML 定制数据 */
	public D createData(T entity);
}
