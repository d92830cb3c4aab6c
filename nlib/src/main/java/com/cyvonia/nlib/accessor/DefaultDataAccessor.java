package com.cyvonia.nlib.accessor;

import com.cyvonia.nlib.Pair;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缺省数据访问器。
 * <br/><b>功能：</b>
 * <li>
 * 以指定的对象作为数据存取的顶层元素，利用反射机制访问属性字段，并按照key值存取对应的对象属性字段的值。
 * </li>
 * 
 * <br/><b>用法示例：</b>
 * <pre>
 * 	DefaultDataAccessor da = new DefaultDataAccessor();
 * 	DataVO test= new DataVO();
 * 	test.setId(10L);
 * 	da.setObject(test);
 * 	da.setValue("id", 33L);		//对test的id字段赋值
 * 	Long id = da.getLongValue("id");//从test中获取对应key的值
 * 	System.out.println(id);
 * 	
 * 	//控制台输出：
 * 	33
 * </pre>
 * 
 *
 */
public class DefaultDataAccessor implements IDataAccessor {
	/**
	 * Shared across all instances and threads. Keys are (class, name), and each cached Field has
	 * already been made accessible.
	 */
	private static Map<Pair<Class<?>,String>,Field> fieldCache=new ConcurrentHashMap<Pair<Class<?>,String>, Field>();

	/**
	 * 获取字段
	 * @param clazz 字段类
	 * @param name 字段名
	 * @return 字段
	 * @throws NoSuchFieldException
	 * @throws SecurityException
	 */
	protected static Field getField(Class<?> clazz,String name) throws NoSuchFieldException, SecurityException{
		// A cache miss walks the hierarchy, which also fills the cache. Failed lookups are not
		// cached, so a repeated miss searches again each time.
		Pair<Class<?>,String> key=new Pair<Class<?>, String>(clazz, name);
		Field field = fieldCache.get(key);
		if(field==null){
			field = getFieldFromHierarchy(clazz, name);
		}
		return field;
	}
	
	/**
	 * 从继承结构中获取字段
	 * @param clazz 字段类
	 * @param name 字段名
	 * @return 字段
	 * @throws NoSuchFieldException
	 * @throws SecurityException
	 */
	protected static Field getFieldFromHierarchy(Class<?> clazz,String name) throws NoSuchFieldException, SecurityException{		
		Class<?> type = clazz;
		Field field=null;
		Exception ex=null;
		List<Class<?>> types=new ArrayList<>();
		
		// Walks from the class up through superclasses to Object and takes the first declaration
		// of the name. Interfaces are not searched.
		while(type!=null){
			try {
				// Every class visited is recorded so the found field can be cached under each of
				// them.
				types.add(type);
				field = type.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				ex=e;
				type=type.getSuperclass();
				continue;
			} catch(SecurityException e){
				ex=e;
				type=type.getSuperclass();
				continue;
			}
			break;
		}
		
		// The exception rethrown is the last one seen, from the topmost class tried. When clazz is
		// null nothing is tried, and a RuntimeException with no cause is thrown.
		if(field==null){
			if(ex instanceof NoSuchFieldException) throw (NoSuchFieldException)ex;
			if(ex instanceof SecurityException) throw (SecurityException)ex;
			throw new RuntimeException(ex);
		}
		
		// Allows reading and writing private fields. This is done once before caching, so cached
		// fields need no further setup.
		field.setAccessible(true);
		
		// Example: a name declared in A and looked up from C extends B extends A is cached as
		// (C,name), (B,name) and (A,name).
		for(Class<?> t:types){
			Pair<Class<?>,String> key=new Pair<Class<?>, String>(t, name);
			fieldCache.put(key, field);
		}
		
		
		return field;
		
	}

	private Object object;
	private Class<?> objectType;
	
	/**
	 * 缺省构造函数
	 */
	public DefaultDataAccessor(){
		
	}
	
	/**
	 * 指定object对象的构造函数
	 * @param object 指定对象
	 */
	public DefaultDataAccessor(Object object){
		this.object=object;
	}

	/*
	 * 获取键值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getValue(java.lang.String)
	 */
	public Object getValue(String key) {
		// Any reflection failure, such as a missing field, no object set, or a wrong value type on
		// set, is rethrown unchecked.
		try {
			Field field = getField(getObjectType(), key);
			return field.get(getObject());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/*
	 * 设置键值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.Object)
	 */
	public void setValue(String key, Object value) {
		try {
			Field field = getField(getObjectType(), key);
			field.set(getObject(), value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/*
	 * 获取字符串值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getStringValue(java.lang.String)
	 */
	public String getStringValue(String key) {
		// A field of another type throws ClassCastException here; a null field value returns null.
		// The typed getters below behave the same way.
		return (String)getValue(key);
	}

	/*
	 * 设置字符串值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.String)
	 */
	public void setValue(String key, String value) {
		setValue(key, (Object)value);
	}

	/*
	 * 获取布尔值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getBooleanValue(java.lang.String)
	 */
	public Boolean getBooleanValue(String key) {
		return (Boolean)getValue(key);
	}

	/*
	 * 设置布尔值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.Boolean)
	 */
	public void setValue(String key, Boolean value) {
		setValue(key, (Object)value);
	}

	/*
	 * 获取整数值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getIntValue(java.lang.String)
	 */
	public Integer getIntValue(String key) {
		return (Integer)getValue(key);
	}

	/*
	 * 设置整数值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.Integer)
	 */
	public void setValue(String key, Integer value) {
		setValue(key, (Object)value);
	}

	/*
	 * 获取长整数值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#getLongValue(java.lang.String)
	 */
	public Long getLongValue(String key) {
		return (Long)getValue(key);
	}

	/*
	 * 设置长整数值
	 * @see com.cyvonia.nlib.accessor.IDataAccessor#setValue(java.lang.String, java.lang.Long)
	 */
	public void setValue(String key, Long value) {
		setValue(key, (Object)value);
	}

	/**
	 * 获取存取的对象
	 * @return 存取的对象
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * 设置存取的对象
	 * @param object 存取的对象
	 */
	public void setObject(Object object) {
		this.object = object;
		// Cleared so the type is taken again from the new object on next use.
		this.objectType = null;
	}

	/**
	 * 获取存取的对象类型，首次调用时由对象取得并缓存
	 * @return 存取的对象类型
	 */
	public Class<?> getObjectType() {
		// Returns null when no object is set.
		if(objectType==null && getObject()!=null){
			objectType=getObject().getClass();
		}
		return objectType;
	}

}
