/*
 * Specialises the identifier contract to resources keyed by a Long.
 */
package com.cyvonia.nlib.resource;

public interface ILongIDedResource extends IIDedResource<Long> {
}
