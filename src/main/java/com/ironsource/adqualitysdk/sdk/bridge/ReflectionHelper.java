package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/**
 * Reads what an SDK keeps in its static fields, such as the version in its build constants,
 * without naming the field at compile time.
 */
public final class ReflectionHelper {
    private static final ReflectionHelper INSTANCE = new ReflectionHelper();

    private ReflectionHelper() {
    }

    public static ReflectionHelper getInstance() {
        return INSTANCE;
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
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * The named constant of the class, as text.
     */
    public String findClass(Class<?> type, String name) throws ReflectiveOperationException {
        return readStaticField(type, name);
    }
}
