/*
 * Release task that sets the registry's adapters to null while holding the registry's own monitor,
 * so it does not interleave with other code synchronized on the registry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Empties the registry when the SDK is released.
 */
final class AdapterRegistry$1 implements Runnable {
    private final AdapterRegistry registry;

    AdapterRegistry$1(AdapterRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        synchronized (registry) {
            registry.adapters = null;
        }
    }
}
