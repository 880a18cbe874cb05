/*
 * Gathers a class's instance fields, optionally walking up to but not including Object, and
 * filters them by a modifier mask and a name list. Each kept field is made accessible so callers
 * can read it. ReflectionHelper uses this when a search has no SecondaryTarget.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fields of a class for a search, made readable.
 */
final class ReflectionFields {
    private ReflectionFields() {
    }

    /**
     * The instance fields declared by the class, and with inherited by its superclasses too, whose
     * modifiers share a bit with the mask (-1 takes all) and, when names are given, whose name is
     * one of them.
     */
    static Field[] collectFields(Class<?> type, boolean inherited, int modifierMask, List<String> names) {
        List<Field> fields = new ArrayList<>();
        // The loop steps to the superclass only when inherited is set; otherwise the next step is
        // null and a single class is scanned.
        for (Class<?> current = type; current != null && current != Object.class; current = inherited ? current.getSuperclass() : null) {
            for (Field field : current.getDeclaredFields()) {
                // Static and synthetic fields are never returned, whatever the mask.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                // One shared bit is enough: a mask of PRIVATE|PROTECTED keeps a field that is
                // either one.
                if (modifierMask != -1 && (field.getModifiers() & modifierMask) == 0) {
                    continue;
                }
                if (names != null && !names.isEmpty() && !names.contains(field.getName())) {
                    continue;
                }
                // A field the runtime refuses to open is logged and left out, rather than failing
                // the whole list.
                try {
                    field.setAccessible(true);
                    fields.add(field);
                } catch (RuntimeException e) {
                    Logger.log("ReflectionFields", "cannot read " + field, e);
                }
            }
        }
        return fields.toArray(new Field[0]);
    }
}
