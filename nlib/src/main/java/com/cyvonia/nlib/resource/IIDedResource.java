/*
 * Generic contract for a resource identified by a value of type T.
 */
package com.cyvonia.nlib.resource;

public interface IIDedResource<T extends Object> {

    public T getId();

}
