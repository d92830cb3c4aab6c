/*
 * Accepts resources whose parent GUID equals the filter's. With no parent set, only resources
 * whose parent is null pass.
 */
package com.cyvonia.nlib.resource;

import com.cyvonia.dna.core.Filter;
import com.cyvonia.dna.core.type.GUID;

public class GroupedFilter implements Filter<IGroupedResource> {

	private GUID parentId;
	
	public GroupedFilter() {
	}
	
	public GroupedFilter(GUID parentId) {
		this.parentId = parentId;
	}

	@Override
	public boolean accept(IGroupedResource item) {
		return this.parentId == null ? item.getParentId() == null : this.parentId.equals(item.getParentId());
	}

}
