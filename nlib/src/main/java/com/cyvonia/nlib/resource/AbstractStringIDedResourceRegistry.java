/*
 * Keeps resources in insertion order in a list and finds them by linear search on their string ID.
 * If IDs repeat, the first match wins.
 */
package com.cyvonia.nlib.resource;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStringIDedResourceRegistry<T extends IStringIDedResource> {

    protected List<T> list = new ArrayList<T>();

    protected AbstractStringIDedResourceRegistry() {
    }

    public final List<T> getList() {
        // Returns a copy, so callers can change it without touching the registry.
        return new ArrayList<T>(this.list);
    }

    public final void add(final T resource) {
        this.list.add(resource);
    }

    public final T remove(final String id) {
        final T resource = this.getResource(id);
        if (resource != null) {
            this.remove(resource);
        }
        return resource;
    }

    public final void remove(final T resource) {
        this.list.remove(resource);
    }

    public final T getResource(final String id) {
        for (final T resource : this.list) {
            if (resource.getId().equals(id)) {
                return resource;
            }
        }
        return null;
    }

}
