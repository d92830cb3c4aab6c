/*
 * Tree node with a GUID ID, a parent GUID, an order string and adapter support.
 */
package com.cyvonia.nlib.resource;

import org.eclipse.core.runtime.IAdaptable;

public interface ITreeNodeResource extends IAdaptable, IGUIDedResource,
        IGroupedResource, IOrderedResource {

}
