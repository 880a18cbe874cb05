/*
 * A Runnable that sets a named registry entry to a state fixed at construction. That state is the
 * action's state, or READY when the task is built from a kind.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Records in the registry the step a network has reached, or that it needs no monitoring and so
 * is ready.
 */
final class EventReportTask2 implements Runnable {
    private final AdapterRegistry registry;
    private final String name;
    private final AdapterEntry.State state;

    EventReportTask2(AdapterRegistry registry, String name, AdapterEntry.Action action) {
        this.registry = registry;
        this.name = name;
        this.state = action.state;
    }

    EventReportTask2(AdapterRegistry registry, String name, AdEventTypes.Kind kind) {
        this.registry = registry;
        this.name = name;
        // The kind argument is never read; any kind gives READY.
        this.state = AdapterEntry.State.READY;
    }

    @Override
    public void run() {
        AdapterEntry entry = AdapterRegistry.getEntry(registry, name);
        // No entry for the name means no change and no error.
        if (entry != null) {
            entry.setState(state);
        }
    }
}
