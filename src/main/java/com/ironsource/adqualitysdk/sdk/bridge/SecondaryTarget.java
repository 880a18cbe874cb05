/*
 * Chooses which fields of each visited object a search reads, in place of the default of all
 * instance fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/**
 * Which fields of an object a search looks through.
 */
public interface SecondaryTarget {
    Field[] getFields(Object object);
}
