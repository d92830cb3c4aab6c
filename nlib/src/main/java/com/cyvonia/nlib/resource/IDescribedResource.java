/*
 * Contract for a resource that exposes a text description.
 */
package com.cyvonia.nlib.resource;

public interface IDescribedResource {

    public String getDescription();

}
