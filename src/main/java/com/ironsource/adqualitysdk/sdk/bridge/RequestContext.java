/*
 * Holds the variables of one script run in a concurrent map, and the nodes already passed through
 * in a set compared by identity. ConcurrentHashMap rejects null values, so null is stored as a
 * private marker and turned back into null on get.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The variables of one script run, and the statements the run has already passed through.
 */
public final class RequestContext {
    private static final Object NULL = new Object();

    private final Map<String, Object> values = new ConcurrentHashMap<>();
    /**
     * Synchronized identity set: a node counts as visited only if that very object was marked, not
     * an equal one.
     */
    private final Set<Object> visited = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public void put(String key, Object value) {
        values.put(key, value != null ? value : NULL);
    }

    /**
     * The value of the variable, or null when it is unset or holds null.
     */
    public Object get(String key) {
        Object value = values.get(key);
        return value == NULL ? null : value;
    }

    public void visit(Object node) {
        visited.add(node);
    }

    public boolean isVisited(Object node) {
        return visited.contains(node);
    }
}
