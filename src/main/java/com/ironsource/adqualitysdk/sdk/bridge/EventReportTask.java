/*
 * A Runnable that, when run, looks up the registry entry for a network name and sets it to the
 * state carried by the event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Records in the registry how a network's start ended.
 */
final class EventReportTask implements Runnable {
    private final AdapterRegistry registry;
    private final String name;
    private final AdEventTypes.Event event;

    EventReportTask(AdapterRegistry registry, String name, AdEventTypes.Event event) {
        this.registry = registry;
        this.name = name;
        this.event = event;
    }

    @Override
    public void run() {
        AdapterEntry entry = AdapterRegistry.getEntry(registry, name);
        // An unknown name is skipped, so a task for a network without an entry does nothing.
        if (entry != null) {
            entry.setState(event.state);
        }
    }
}
