/*
 * Contract for a resource that exposes a title string.
 */
package com.cyvonia.nlib.resource;

public interface ITitledResource {

    public String getTitle();

}
