/*
 * Sorts ordered resources by comparing their order strings as text, so "10" sorts before "9".
 */
package com.cyvonia.nlib.resource;

import java.util.Comparator;

public class OrderedComparator implements Comparator<IOrderedResource> {

    private static OrderedComparator instance;

    public static OrderedComparator getInstance() {
        // The shared instance is created lazily on first request.
        if (instance == null) {
            instance = new OrderedComparator();
        }
        return instance;
    }

    @Override
    public int compare(IOrderedResource o1, IOrderedResource o2) {
        return o1.getOrder().compareTo(o2.getOrder());
    }

}
