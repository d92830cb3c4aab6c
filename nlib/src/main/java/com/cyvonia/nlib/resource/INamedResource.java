/*
 * Contract for a resource that exposes a name string.
 */
package com.cyvonia.nlib.resource;

public interface INamedResource {

    public String getName();

}
