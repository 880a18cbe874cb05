/*
 * A two-step contract: matches picks a field from its reflective description, then inject receives
 * that field's current value and an extra, and returns what replaces it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/**
 * Chooses the field whose value the SDK replaces, and makes the replacement from the value that
 * was there, such as a wrapper around an app's listener.
 */
public interface InjectionTarget {
    boolean matches(Field field);

    Object inject(Object current, Object extra);
}
