package com.cyvonia.nlib.utils;

import com.cyvonia.nlib.resource.IIDedResource;
import com.cyvonia.nlib.resource.IOrderedResource;
import com.cyvonia.nlib.resource.OrderedComparator;

import java.util.Collections;
import java.util.List;

/**
 * 资源工具类
 * 
 */
public class ResourceUtils {
	/**
	 * 查找资源
	 * @param resources 资源列表
	 * @param id 资源 ID
	 * @return 资源匹配成功返回该资源，否则返回空
	 */
	public static <T> IIDedResource<T> findResource(List<? extends IIDedResource<T>> resources, T id) {
		for (IIDedResource<T> resource : resources) {
			// getId() must be non-null for every entry. With duplicate IDs the first match in list
			// order wins.
			if (resource.getId().equals(id)) {
				return resource;
			}
		}
		// Also returned for an empty list.
		return null;
	}

	/**
	 * 对有序资源存放的列表排序
	 * @param resources 有序资源列表
	 */
	public static void sort(List<? extends IOrderedResource> resources) {
		// Sorts in place, so the list must be modifiable. Collections.sort is stable, so equal
		// orders keep their positions.
		Collections.sort(resources, OrderedComparator.getInstance());
	}
}
