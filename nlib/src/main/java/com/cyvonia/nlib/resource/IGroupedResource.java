/*
 * Resource placed under a parent GUID; GroupedFilter treats a null parent as top level.
 */
package com.cyvonia.nlib.resource;

import com.cyvonia.dna.core.type.GUID;

public interface IGroupedResource {

    public GUID getParentId();

}
