/*
 * Adds lookup by GUID, listing by parent, ordered sorting, insert-or-replace and delete to an XML
 * table service. Every change acts on the in-memory list from getTable(); nothing reaches the file
 * until save() is called.
 */
package com.cyvonia.nlib.xml;

import com.cyvonia.dna.core.type.GUID;
import com.cyvonia.nlib.resource.OrderedComparator;
import com.cyvonia.nlib.resource.TreeNodeResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 带有 ID、所属 ID 和排序字段的 XML 数据表服务
 * 
 * @param <T> 资源类
 * @param <D> XML 定制数据类
 */
public abstract class BasicXmlTableService<T extends TreeNodeResource, D extends BasicTreeNodeXmlData<T>>
			extends XmlTableService<T, D> {

	public BasicXmlTableService(String name) {
		super(name);
	}

	/** 获取列表 */
	@Override
	protected List<T> getList() throws Throwable {
		List<T> list = super.getList();
		// The superclass builds a new entity list, so sorting it leaves the table's stored order
		// unchanged.
		Collections.sort(list, OrderedComparator.getInstance());
		return list;
	}

	/** 根据 ID 查询 XML 数据 */
	protected synchronized D findData(GUID id) throws Throwable {
		D data = null;
		for (D ptr : getTable().getList()) {
			if (ptr.getResource().getId().equals(id)) {
				data = ptr;
				break;
			}
		}
		return data;
	}

	/** 根据 ID 查询资源 */
	protected T getEntity(GUID id) throws Throwable {
		T res = null;
		D data = findData(id);
		if (data != null) {
			// With the default factory a cloneable resource comes back as a copy, so edits reach
			// the table only through addOrUpdateEntity.
			res = factory.createEntity(data);
		}
		return res;
	}

	/** 根据 ID 查询索引 */
	protected synchronized int getIndex(GUID id) throws Throwable {
		int index = -1;
		for (int i = 0; i < getTable().getList().size(); i++) {
			D data = getTable().getList().get(i);
			if (data.getResource().getId().equals(id)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/** 添加或保存资源，ID 为空时则使用随机 ID 作为默认值 */
	protected synchronized void addOrUpdateEntity(T entity) throws Throwable {
		// A null entity is ignored; a missing id is generated on the caller's entity itself, so
		// the caller sees the new id.
		if (entity == null) {
			return;
		} else if (entity.getId() == null) {
			entity.setId(GUID.randomID());
		}

		D data = factory.createData(entity);
		int index = getIndex(entity.getId());
		// An existing id is replaced in place, keeping its position; a new id is appended.
		if (index >= 0) {
			getTable().getList().set(index, data);
		} else {
			getTable().getList().add(data);
		}
	}

	/** 根据所属 ID 获取下属资源 */
	protected synchronized List<T> getEntitiesByParent(GUID parentId) throws Throwable {
		List<T> list = new ArrayList<T>();

		for (D ptr : getTable().getList()) {
			// parentId must not be null because equals is called on it; nodes without a parent
			// never match.
			if (parentId.equals(ptr.getResource().getParentId())) {
				list.add(factory.createEntity(ptr));
			}
		}

		Collections.sort(list, OrderedComparator.getInstance());
		return list;
	}

	/** 删除资源 */
	protected synchronized T deleteEntity(GUID id) throws Throwable {
		T res = null;
		int index = getIndex(id);
		if (index >= 0) {
			// 删除 XML 数据
			D data = getTable().getList().remove(index);
			// Returns the table's own resource object, not a factory copy.
			res = data.getResource();
		}
		return res;
	}
}
