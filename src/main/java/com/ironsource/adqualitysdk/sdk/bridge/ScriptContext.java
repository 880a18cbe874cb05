/*
 * Implements nested scopes for scripts: each scope keeps fields and named functions in concurrent
 * maps, points to its parent and shares the outermost scope's tag. getField and call look in their
 * own scope first, then climb parents until a match. getEngine returns the outermost scope.
 * invokeCallback finds the innermost scope defining a name and either keeps or removes the
 * callback there, so a one-shot callback runs at most once per definition.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * A scope that scripts see: named fields, and named functions that the SDK defines for them.
 * Scopes nest; a name not found in a scope is looked up in the enclosing one, and the outermost
 * scope is the engine that runs calls.
 */
public class ScriptContext {
    private final ScriptContext parent;
    private final String tag;
    private final Map<String, Object> fields = new ConcurrentHashMap<>();
    private final Map<String, Function<List<Object>, Object>> functions = new ConcurrentHashMap<>();

    /**
     * An outermost scope; the tag marks its log lines.
     */
    public ScriptContext(String tag) {
        this.parent = null;
        this.tag = tag;
    }

    public ScriptContext(ScriptContext parent) {
        this.parent = parent;
        // A child takes its parent's tag, so its log lines carry the same mark as the outermost
        // scope.
        this.tag = parent.tag;
    }

    public ScriptContext getEngine() {
        return parent == null ? this : parent.getEngine();
    }

    public String getTag() {
        return tag;
    }

    public Object getField(String name) {
        Object value = fields.get(name);
        // A name found in no scope up the chain gives null.
        return value != null || parent == null ? value : parent.getField(name);
    }

    public void define(String name, Function<List<Object>, Object> function) {
        functions.put(name, function);
    }

    private Function<List<Object>, Object> find(String name) {
        Function<List<Object>, Object> function = functions.get(name);
        // An inner definition shadows an outer one of the same name.
        return function != null || parent == null ? function : parent.find(name);
    }

    /**
     * Runs the named function without arguments.
     */
    public Object call(String name) {
        Function<List<Object>, Object> function = find(name);
        if (function == null) {
            throw new IllegalArgumentException("no function " + name);
        }
        // The function always gets an empty argument list.
        return function.apply(Collections.emptyList());
    }

    /**
     * Runs the callback the script defined under the name. A callback that is not repeatable is
     * dropped after it ran; a missing callback is an error only when it is required.
     */
    public static void invokeCallback(ScriptContext context, String name, boolean repeatable, boolean required, List<Object> args) {
        ScriptContext scope = context;
        // The search stops at the innermost scope that defines the name; that scope is the one
        // read from or emptied.
        while (scope != null && !scope.functions.containsKey(name)) {
            scope = scope.parent;
        }
        if (scope == null) {
            if (required) {
                throw new IllegalStateException("no callback " + name);
            }
            return;
        }
        // remove takes a one-shot callback out before it runs, so a later call under the same name
        // finds the next outer definition or none. The null check covers another thread removing
        // it between the lookup and here.
        Function<List<Object>, Object> callback = repeatable ? scope.functions.get(name) : scope.functions.remove(name);
        if (callback != null) {
            callback.apply(args);
        }
    }

    /**
     * Whether the activity is one of the named classes; no names match every activity.
     */
    public static boolean isActivityMatching(Activity activity, List<String> classNames) {
        if (activity == null) {
            return false;
        }
        // Class names are compared exactly, so a subclass of a listed activity matches only if it
        // is listed itself.
        return classNames == null || classNames.isEmpty() || classNames.contains(activity.getClass().getName());
    }
}
