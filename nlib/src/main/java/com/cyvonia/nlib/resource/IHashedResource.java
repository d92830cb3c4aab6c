/*
 * Contract for a resource that reports a hash string.
 */
package com.cyvonia.nlib.resource;

public interface IHashedResource {

    public String getHash();

}
