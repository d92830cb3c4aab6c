/*
 * Combines the titled tree-node and described resource contracts in one type.
 */
package com.cyvonia.nlib.resource;

public interface ICommonTreeNodeResource extends ITitledTreeNodeResource,
        IDescribedResource {

}
