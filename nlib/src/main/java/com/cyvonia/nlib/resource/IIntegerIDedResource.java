/*
 * Specialises the identifier contract to resources keyed by an Integer.
 */
package com.cyvonia.nlib.resource;

public interface IIntegerIDedResource extends IIDedResource<Integer> {
}
