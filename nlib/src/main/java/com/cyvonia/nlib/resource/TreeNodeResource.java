/*
 * Mutable tree node holding its own GUID, the GUID of its parent node and a string sort key, each
 * with a setter and a getter from ITreeNodeResource.
 */
package com.cyvonia.nlib.resource;

import com.cyvonia.dna.core.type.GUID;
import com.cyvonia.nlib.CommonObject;

/**
 * 带有 ID、所属 ID 和排序字段的树节点资源
 */
public class TreeNodeResource extends CommonObject implements ITreeNodeResource {

    private GUID id;

    /**
     * Left null for a top-level node; the registry tests filter such nodes with a GroupedFilter
     * built without a parent.
     */
    private GUID parentId;

    private String order;

    @Override
    public GUID getId() {
        return this.id;
    }

    public void setId(GUID id) {
        this.id = id;
    }

    @Override
    public GUID getParentId() {
        return this.parentId;
    }

    public void setParentId(GUID parentId) {
        this.parentId = parentId;
    }

    @Override
    public String getOrder() {
        return this.order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

}
