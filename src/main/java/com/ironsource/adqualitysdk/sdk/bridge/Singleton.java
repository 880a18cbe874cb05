/*
 * Creates one ServiceRegistry eagerly when the class loads and hands out that same instance, so
 * all callers share it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds the SDK's one registry of observed values.
 */
final class Singleton {
    private static final Singleton INSTANCE = new Singleton();
    private final ServiceRegistry registry = new ServiceRegistry();

    private Singleton() {
    }

    static Singleton getInstance() {
        return INSTANCE;
    }

    ServiceRegistry getRegistry() {
        return registry;
    }
}
