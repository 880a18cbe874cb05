/*
 * Maps each outcome of a network's start to the registry state it leads to.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Outcomes of a network's start, as they are reported to the registry.
 */
final class AdEventTypes {
    private AdEventTypes() {
    }

    /**
     * How a network's start ended: reported means it runs; the others mean it does not.
     */
    enum Event {
        /**
         * Only REPORTED leads to READY; the other three outcomes all lead to FAILED.
         */
        REPORTED(AdapterEntry.State.READY),
        SKIPPED(AdapterEntry.State.FAILED),
        ERROR(AdapterEntry.State.FAILED),
        FAILED(AdapterEntry.State.FAILED);

        /**
         * Fixed per constant, read when an outcome is applied to the registry.
         */
        final AdapterEntry.State state;

        Event(AdapterEntry.State state) {
            this.state = state;
        }
    }

    /**
     * A network that needs no monitoring: it counts as done.
     */
    enum Kind {
        DEFAULT
    }
}
