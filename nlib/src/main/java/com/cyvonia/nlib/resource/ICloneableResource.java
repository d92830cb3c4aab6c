/*
 * Marks a resource that can hand out a copy of itself.
 */
package com.cyvonia.nlib.resource;

public interface ICloneableResource extends Cloneable {

    /**
     * 
     * 获取一个克隆资源对象
     */
    public Object getClone();

}
