/*
 * Queues report events with their payloads and hands them to the reporter when flushed, oldest
 * first. send may be called from any thread, and flush makes the reporter calls outside the lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the reports to send until flush, then hands them to the reporter in order.
 */
final class ConfigProvider {
    private final Reporter reporter;
    /**
     * Each entry holds the event name at index 0 and its JSON payload at index 1; flush casts them
     * back in that order.
     */
    private final List<Object[]> pending = new ArrayList<>();

    ConfigProvider(Reporter reporter) {
        this.reporter = reporter;
    }

    synchronized void send(String event, JSONObject report) {
        pending.add(new Object[]{event, report});
    }

    void flush() {
        List<Object[]> reports;
        // Copying and clearing under the lock, then reporting outside it, keeps a slow reporter
        // from blocking send. Reports queued while delivery runs wait for the next flush.
        synchronized (this) {
            reports = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] report : reports) {
            reporter.report((String) report[0], (JSONObject) report[1]);
        }
    }
}
