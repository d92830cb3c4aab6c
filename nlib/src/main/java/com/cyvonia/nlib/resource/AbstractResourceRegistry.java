/*
 * Maps class names to resources and finds a class's resource by falling back to its supertypes. An
 * exact match comes straight from the map. Otherwise a breadth-first walk over superclasses and
 * interfaces finds the nearest registered ancestor. The result is then stored under every type on
 * the path, so later lookups for those types hit directly. Lookups by string never fall back.
 */
package com.cyvonia.nlib.resource;

import com.cyvonia.nlib.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractResourceRegistry<R> {

    /**
     * Keyed by fully qualified class name; also holds the entries cached by findResource.
     */
    private Map<String, R> resources = new HashMap<String, R>();

    protected AbstractResourceRegistry() {
    }

    /**
     * Registering the same type again replaces its resource.
     */
    public void register(final String type, final R resource) {
        this.resources.put(type, resource);
    }

    public R getResource(final Class<?> type) {
        R resource = this.resources.get(type.getName());
        if (resource == null) {
            resource = this.findResource(type);
        }
        return resource;
    }

    public R getResource(final String type) {
        return this.resources.get(type);
    }

    // Breadth-first search over superclasses and interfaces; each pair holds
    // the index of the type it was reached from (-1 for the start type).
    private R findResource(final Class<?> type) {
        final List<Pair<Integer, Class<?>>> types = new ArrayList<Pair<Integer, Class<?>>>();
        types.add(new Pair<Integer, Class<?>>(Integer.valueOf(-1), type));
        for (int i = 0; i < types.size(); ++i) {
            final Pair<Integer, Class<?>> pair = types.get(i);
            final Class<?> t = pair.getSecond();
            final R resource = this.resources.get(t.getName());
            if (resource != null) {
                // cache the found resource for every type on the path back to the start type
                for (Pair<Integer, Class<?>> p = pair; p != null; p = (p
                        .getFirst().intValue() != -1) ? types.get(p.getFirst()
                        .intValue()) : null) {
                    this.resources.put(p.getSecond().getName(), resource);
                }
                return resource;
            }
            final Class<?> superType = t.getSuperclass();
            if (superType != null) {
                // Among the types reached from one type, the superclass is queued before its
                // interfaces, so a registered superclass wins over an interface found at the same
                // step.
                types.add(new Pair<Integer, Class<?>>(Integer.valueOf(i),
                        superType));
            }
            final Class<?>[] interfaceTypes = t.getInterfaces();
            for (int j = 0; j < interfaceTypes.length; ++j) {
                types.add(new Pair<Integer, Class<?>>(Integer.valueOf(i),
                        interfaceTypes[j]));
            }
        }
        // Misses are not cached, so an unregistered type is searched again on every lookup.
        return null;
    }

}
