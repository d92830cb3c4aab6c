/*
 * Identifier contract for string-keyed resources, as used by the string-ID registry.
 */
package com.cyvonia.nlib.resource;

public interface IStringIDedResource extends IIDedResource<String> {

}
