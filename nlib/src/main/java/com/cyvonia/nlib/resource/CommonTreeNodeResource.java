/*
 * Adds a settable title and description to the id, parent id and order inherited from
 * TreeNodeResource, and exposes them through the ICommonTreeNodeResource getters.
 */
package com.cyvonia.nlib.resource;

/**
 * 带有标题和描述的树节点资源
 */
public class CommonTreeNodeResource extends TreeNodeResource implements ICommonTreeNodeResource {

    private String title;

    private String description;

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
