package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A value that a search over an object's fields found.
 */
public interface ObservableResult<T> extends ValueAccessor<T> {
}
