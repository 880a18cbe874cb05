/*
 * A typed read of a field's value, together with the reflected Field itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/**
 * A value found in an object's field: the field, and the value it holds now.
 */
public interface ValueAccessor<T> {
    T getValue();

    Field getField();
}
