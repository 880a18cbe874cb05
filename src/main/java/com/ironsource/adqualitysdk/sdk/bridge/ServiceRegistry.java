/*
 * Bridges scripts to app objects through reflection. observe and observeAll hand an
 * ObservableSource's targets, names and depth to ReflectionHelper's field search. The invoke
 * methods walk a chain of property names, each step trying a no-argument method through Invoker,
 * then a field. create and createBatch walk a class's field hierarchy, store the InjectionTarget's
 * replacement, and return the value that was there before. Results become text through
 * String.valueOf, and a null anywhere in a chain gives null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * Finds values in an app's objects for the scripts, reads their properties by name, and puts the
 * SDK's replacements into their fields.
 */
final class ServiceRegistry {
    /**
     * The first value in the object's fields that the observation looks for; null when it is off
     * or finds nothing.
     */
    <T> ValueAccessor<T> observe(Object object, ObservableSource source) {
        // A disabled source is never searched, so the object is not touched.
        if (!source.isEnabled()) {
            return null;
        }
        // The source's index is passed as the search depth: 0 reads only the object's own fields.
        return ReflectionHelper.getInstance().getFieldSearcher().search(object, source.getPrimaryTarget(), source.getSecondaryTarget(),
                source.getNames(), source.getIndex());
    }

    List<ValueAccessor> observeAll(Object object, ObservableSource source) {
        if (!source.isEnabled()) {
            return Collections.emptyList();
        }
        // Collects every match instead of the first; a disabled source gives an immutable empty
        // list.
        return ReflectionHelper.getInstance().searchAll(object, source.getPrimaryTarget(), source.getSecondaryTarget(),
                source.getNames(), source.getIndex());
    }

    /**
     * Follows the property names in turn from the object, as text.
     */
    String invokeArray(Object object, JSONArray names) {
        Object current = object;
        // The walk stops at the first null step, so a property missing anywhere gives null. For
        // names ["a","b"] it reads a from the object, then b from that result; an empty array
        // gives the object itself as text.
        for (int i = 0; i < names.length() && current != null; i++) {
            current = property(current, names.optString(i));
        }
        return current != null ? String.valueOf(current) : null;
    }

    String invokeName(Object object, String name) {
        Object value = property(object, name);
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * The class's static property of the name, as text.
     */
    String invokeStatic(Class<?> type, String name) {
        Object value = property(type, name);
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * Follows the first count property names in turn from the object, as text.
     */
    static String invoke(Object object, List<Object> names, int count) {
        Object current = object;
        // Only min(count, size) names are followed: count 5 with 2 names follows both, and count 0
        // gives the object itself as text. Each name is turned into text first, so numbers in the
        // list work as names.
        for (int i = 0; i < Math.min(count, names.size()) && current != null; i++) {
            current = property(current, String.valueOf(names.get(i)));
        }
        return current != null ? String.valueOf(current) : null;
    }

    /**
     * Puts the target's replacement into the first field of the class it chooses, on the instance
     * or, for a static field, on the class; gives back the value that was there.
     */
    static Object create(Class<?> type, Object instance, InjectionTarget target, Object extra) {
        // Fields come from the class first and then its superclasses, so a subclass field wins
        // when both match. With a null instance only static fields are considered.
        for (Field field : fields(type, instance)) {
            if (target.matches(field)) {
                return replace(field, instance, target, extra);
            }
        }
        // Null comes back both when no field matches and when the chosen field held null or could
        // not be replaced.
        return null;
    }

    /**
     * Puts replacements into every field the target chooses; gives back the values that were
     * there.
     */
    static List<Object> createBatch(Class<?> type, Object instance, InjectionTarget target) {
        List<Object> replaced = new ArrayList<>();
        for (Field field : fields(type, instance)) {
            if (target.matches(field)) {
                // Every match is replaced with a null extra, and the old values are listed in
                // field order; a field that fails adds null.
                replaced.add(replace(field, instance, target, null));
            }
        }
        return replaced;
    }

    private static List<Field> fields(Class<?> type, Object instance) {
        List<Field> fields = new ArrayList<>();
        // The climb stops before Object, and with a null instance only static fields qualify.
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (instance != null || Modifier.isStatic(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object replace(Field field, Object instance, InjectionTarget target, Object extra) {
        try {
            field.setAccessible(true);
            // Static fields are read and written on null, whatever instance was passed.
            Object holder = Modifier.isStatic(field.getModifiers()) ? null : instance;
            Object current = field.get(holder);
            // The target receives the old value and extra, its result is stored, and the old value
            // is handed back to the caller.
            field.set(holder, target.inject(current, extra));
            return current;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger.log("ServiceRegistry", "cannot replace " + field, e);
            return null;
        }
    }

    /**
     * The value of the object's no-argument method of the name, else of its field of the name;
     * static ones when the object is a class.
     */
    private static Object property(Object object, String name) {
        // A method result of null counts as absent, so a field of the same name is tried next.
        Object value = Invoker.invoke(object, name, Collections.emptyList());
        if (value != null) {
            return value;
        }
        // A Class argument means lookup on that class itself; any other object is looked up on its
        // runtime class.
        Class<?> type = object instanceof Class ? (Class<?>) object : object.getClass();
        // The loop climbs superclasses until one declares a field of the name;
        // NoSuchFieldException only moves it up one level.
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                Field field = current.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(Modifier.isStatic(field.getModifiers()) ? null : object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Any other failure ends the search with null instead of trying superclasses.
                return null;
            }
        }
        return null;
    }
}
