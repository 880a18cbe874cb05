/*
 * The test a field search applies to each field's accessor; an accepted field is recorded as a
 * result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * What a search over an object's fields looks for.
 */
public interface PrimaryTarget {
    boolean matches(ValueAccessor accessor);
}
