package com.cyvonia.nlib.accessor;

/**
 * 数据访问接口。
 * <br/><b>功能：</b>
 * <li>
 * 该接口定义了访问类所需方法，包括键值的获取与赋值等。
 * </li>
 * 
 *
 */
public interface IDataAccessor {
	/**
	 * 获取指定key值的对象
	 * @param key 指定键值
	 * @return 指定key值对应的对象
	 */
	public Object getValue(String key);
	
	/**
	 * 设置指定key值的对象
	 * @param key 指定键值
	 * @param value 指定key值对应的对象
	 */	
	public void setValue(String key,Object value);
	
	/**
	 * 获取指定key值的字符串值
	 * @param key 指定键值
	 * @return 指定key值对应的字符串值
	 */	
	public String getStringValue(String key);
	
	/**
	 * 设置指定key值的对象
	 * @param key 指定键值
	 * @param value 指定key值的字符串值
	 */	
	public void setValue(String key,String value);
	
	/**
	 * 获取指定key值的布尔值
	 * @param key 指定键值
	 * @return 指定key值对应的布尔值
	 */	
	public Boolean getBooleanValue(String key);
	
	/**
	 * 设置指定key值的布尔值
	 * @param key 指定键值
	 * @param value  指定key值对应的布尔值
	 */	
	public void setValue(String key,Boolean value);
	
	/**
	 * 获取指定key值的整数值
	 * @param key 指定键值
	 * @return 指定key值对应的整数值
	 */	
	public Integer getIntValue(String key);
	
	/**
	 * 设置指定key值的整数值
	 * @param key 指定键值
	 * @param value 指定key值对应的整数值
	 */	
	public void setValue(String key,Integer value);
	
	/**
	 * 获取指定key值的长整数值
	 * @param key 指定键值
	 * @return  指定key值对应的长整数值
	 */	
	public Long getLongValue(String key);
	
	/**
	 * 设置指定key值的长整数值
	 * @param key 指定键值
	 * @param value 指定key值对应的长整数值
	 */	
	public void setValue(String key,Long value);
}
