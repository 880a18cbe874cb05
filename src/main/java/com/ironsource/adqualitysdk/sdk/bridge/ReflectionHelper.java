/*
 * One shared instance both reads static fields of a class by name and walks an object graph
 * through its fields, looking for values a PrimaryTarget accepts. getFieldSearcher, getFieldReader
 * and getLoader all return that same instance. prepareFieldAccess records once whether field
 * access works; after it records failure, searches return nothing, while before it runs they go
 * ahead. A search visits each object once by identity and wraps every field in a ReflectiveValue
 * linked to the accessor that led to it. It recurses into non-primitive values that are not text
 * or numbers, down to the given depth.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Reads what an SDK keeps in its fields without naming them at compile time: static fields such
 * as the version in its build constants, and values found by searching an object's fields.
 */
public final class ReflectionHelper {
    private static final ReflectionHelper INSTANCE = new ReflectionHelper();
    /**
     * Null until prepareFieldAccess runs, then TRUE or FALSE for good; only FALSE stops searches.
     */
    private Boolean fieldAccess;

    private ReflectionHelper() {
    }

    public static ReflectionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The searcher of fields.
     */
    public ReflectionHelper getFieldSearcher() {
        return this;
    }

    /**
     * Checks once that fields can be made readable here; when the runtime refuses, that is logged
     * once and the searches find nothing.
     */
    public synchronized void prepareFieldAccess() {
        // Method synchronization and the null check together make the probe run at most once, even
        // with concurrent callers.
        if (fieldAccess == null) {
            try {
                // The probe makes one of this class's own fields accessible; success is taken to
                // mean that fields can be opened here.
                ReflectionHelper.class.getDeclaredField("fieldAccess").setAccessible(true);
                fieldAccess = Boolean.TRUE;
            } catch (ReflectiveOperationException | RuntimeException e) {
                Logger.log("ReflectionHelper", "fields cannot be read here", e);
                fieldAccess = Boolean.FALSE;
            }
        }
    }

    /**
     * Looks through the fields of the object, and of the objects they hold down to the given
     * depth, for the first value the target matches. fields chooses the fields of each object;
     * with none, all instance fields named in names (or all, when names is empty) are taken.
     */
    public ValueAccessor search(Object object, PrimaryTarget target, SecondaryTarget fields, List<String> names, int depth) {
        // With first set, the walk stops at the first match, so the list holds at most one
        // element.
        List<ValueAccessor> found = searchAll(object, target, fields, names, depth, true);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Every value the target matches, in the order the fields are met.
     */
    public List<ValueAccessor> searchAll(Object object, PrimaryTarget target, SecondaryTarget fields, List<String> names, int depth) {
        return searchAll(object, target, fields, names, depth, false);
    }

    private List<ValueAccessor> searchAll(Object object, PrimaryTarget target, SecondaryTarget fields, List<String> names, int depth, boolean first) {
        List<ValueAccessor> found = new ArrayList<>();
        // A null root, or a recorded failure of field access, gives an empty list without touching
        // the object.
        if (object != null && !Boolean.FALSE.equals(fieldAccess)) {
            // Identity, not equals, decides what has been seen. Equal but distinct objects are
            // each visited, and cycles in the graph end.
            Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            visit(object, null, target, fields, names, depth, first, seen, found);
        }
        return found;
    }

    private void visit(Object object, ObservableResult parent, PrimaryTarget target, SecondaryTarget fields, List<String> names, int depth,
            boolean first, Set<Object> seen, List<ValueAccessor> found) {
        // An object reached a second time, along another path or through a cycle, is skipped
        // entirely.
        if (!seen.add(object)) {
            return;
        }
        // A SecondaryTarget overrides both names and the default field list. Without one, all
        // inherited instance fields are taken, filtered by names.
        Field[] candidates = fields != null ? fields.getFields(object) : ReflectionFields.collectFields(object.getClass(), true, -1, names);
        for (Field field : candidates) {
            // Each accessor records the owning object and the accessor of the field that led here,
            // so a result can be traced back to the root.
            ReflectiveValue<Object> accessor = new ReflectiveValue<>(field, object, parent);
            if (target.matches(accessor)) {
                found.add(accessor);
                // Returning here also skips descending into the matched value.
                if (first) {
                    return;
                }
            }
            Object value = accessor.getValue();
            // Descending needs depth left, a non-null value that is not text or a number, and a
            // declared type that is not primitive. Depth 0 looks only at the root's fields; depth
            // 1 also looks at the fields of the values they hold.
            if (depth > 0 && value != null && !field.getType().isPrimitive() && !(value instanceof CharSequence) && !(value instanceof Number)) {
                visit(value, accessor, target, fields, names, depth - 1, first, seen, found);
                // When only the first match is wanted, a match found deeper ends the whole walk.
                if (first && !found.isEmpty()) {
                    return;
                }
            }
        }
    }

    /**
     * The reader of static fields.
     */
    public ReflectionHelper getFieldReader() {
        return this;
    }

    /**
     * The reader of a class's constants.
     */
    public ReflectionHelper getLoader() {
        return this;
    }

    /**
     * The value of the named static field of the class, as text; null when the field holds null.
     */
    public String readStaticField(Class<?> type, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the class itself, so a constant declared in a superclass
        // is not found and NoSuchFieldException propagates. get(null) requires the field to be
        // static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * The named constant of the class, as text.
     */
    public String findClass(Class<?> type, String name) throws ReflectiveOperationException {
        // Delegates unchanged to readStaticField, with the same exceptions.
        return readStaticField(type, name);
    }
}
