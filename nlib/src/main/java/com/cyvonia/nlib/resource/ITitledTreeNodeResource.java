/*
 * Tree-node resource that also carries a title.
 */
package com.cyvonia.nlib.resource;

public interface ITitledTreeNodeResource extends ITreeNodeResource,
        ITitledResource {

}
