/*
 * Resource with an order string, which OrderedComparator compares as text.
 */
package com.cyvonia.nlib.resource;

public interface IOrderedResource {

    public String getOrder();

}
