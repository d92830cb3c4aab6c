package com.cyvonia.nlib.accessor;

import com.cyvonia.nlib.xml.XmlData;

/**
 * XML数据访问器。
 * <br/><b>功能：</b>
 * <li>
 * XML数据访问实现类，以XML数据的顶层元素作为数据存取起点，实现了数据访问的通用接口。
 * </li>
 * 
 * <br/><b>用法示例：</b>
 * <pre>
 * XmlData test =new XmlData();
 * test.setValue("rootKey", "rootValue");
 * XmlDataAccessor da = new XmlDataAccessor(test);
 * da.setValue("newKey", "newValue");
 * </pre>
 * 
 *
 */
public class XmlDataAccessor implements IDataAccessor {

	/**
	 * 存取的XMLobject对象
	 */
	private XmlData data;
	
	/**
	 * 缺省构造函数
	 */
	public XmlDataAccessor(){
		
	}
	
	/**
	 * 指定存取对象的构造函数
	 * @param data 指定存取的XMLobject对象
	 */
	public XmlDataAccessor(XmlData data){
		this.data=data;
	}

	/*
	 * 获取键值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getValue(java.lang.String)
	 */
	public Object getValue(String key) {
		// Always returns the stored string, even when the value was set through the Boolean,
		// Integer or Long overload.
		return getStringValue(key);
	}

	/*
	 * 设置键值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.Object)
	 */
	public void setValue(String key, Object value) {
		// Non-null values are stored as their toString(); null goes to the String overload and
		// removes the element.
		setValue(key, value!=null?value.toString():null);
	}

	/*
	 * 获取字符串值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getStringValue(java.lang.String)
	 */
	public String getStringValue(String key) {
		// Requires data to be set; with none, every get and set here throws NullPointerException.
		return getData().getValue(key);
	}

	/*
	 * 设置字符串值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.String)
	 */
	public void setValue(String key, String value) {
		// Null removes the element for the key instead of storing a value. The Boolean, Integer
		// and Long setters follow the same rule.
		if(value!=null){
			getData().setValue(key, value);
		}else{
			getData().removeElement(key);
		}
	}

	/*
	 * 获取布尔值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getBooleanValue(java.lang.String)
	 */
	public Boolean getBooleanValue(String key) {
		return getData().getBooleanValue(key);
	}

	/*
	 * 设置布尔值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.Boolean)
	 */
	public void setValue(String key, Boolean value) {
		if(value!=null){
			getData().setValue(key, value);
		}else{
			getData().removeElement(key);
		}
	}

	/*
	 * 获取整数值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getIntValue(java.lang.String)
	 */
	public Integer getIntValue(String key) {
		return getData().getIntValue(key);
	}

	/*
	 * 设置整数值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.Integer)
	 */
	public void setValue(String key, Integer value) {
		if(value!=null){
			getData().setValue(key, value);
		}else{
			getData().removeElement(key);
		}
	}

	/*
	 * 获取长整数值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getLongValue(java.lang.String)
	 */
	public Long getLongValue(String key) {
		return getData().getLongValue(key);
	}

	/*
	 * 设置长整数值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.Long)
	 */
	public void setValue(String key, Long value) {
		if(value!=null){
			getData().setValue(key, value);
		}else{
			getData().removeElement(key);
		}
	}
	
	/**
	 * 获取存取的XMLobject对象
	 * @return 存取的XMLobject对象
	 */
	public XmlData getData() {
		return data;
	}

	/**
	 * 设置存取的XMLobject对象
	 * @param data 存取的XMLobject对象
	 */
	public void setData(XmlData data) {
		this.data = data;
	}

}
