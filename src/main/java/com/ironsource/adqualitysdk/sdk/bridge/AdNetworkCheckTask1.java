/*
 * Reports a network as started: finds the registry of the check's manager and runs a REPORTED
 * event report for the check's unit at once, on the current thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Runs after a network's version passed its check: the network now counts as started.
 */
final class AdNetworkCheckTask1 implements Runnable {
    private final AdNetworkCheckTask check;

    AdNetworkCheckTask1(AdNetworkCheckTask check) {
        this.check = check;
    }

    @Override
    public void run() {
        AdapterRegistry registry = AdQualityManager.getRegistry(check.manager);
        // Without a registry, nothing is reported.
        if (registry != null) {
            new EventReportTask(registry, check.unitId, AdEventTypes.Event.REPORTED).run();
        }
    }
}
