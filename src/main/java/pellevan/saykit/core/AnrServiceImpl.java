/*
 * Each instance owns one AnrMonitor; start, given a known mode, tags reports with it and starts
 * the monitor's watchdog.
 */
package pellevan.saykit.core;

import kotlin.Unit;

/**
 * Watches the main thread once started and reports each ANR as a non-fatal error. The configured
 * mode is kept as the "anr_mode" key on the reports.
 */
public final class AnrServiceImpl implements AnrServiceProvider {
    private final AdServicesProvider services;
    private final AnrMonitor monitor = new AnrMonitor();
    private boolean started;

    public AnrServiceImpl(AdServicesProvider services) {
        this.services = services;
    }

    /**
     * Starts one watchdog for the process; later calls do nothing. A null mode (an unknown type
     * code in the config) leaves the service unstarted.
     */
    public final synchronized void start(long timeout, AdsBackgroundMode mode) {
        // The null check comes before the started check, so a null mode after a start still logs a
        // warning and changes nothing.
        if (mode == null) {
            services.getLogger().warn("[AnrService][start] unknown mode, not started");
            return;
        }
        if (started) return;
        started = true;
        ErrorReporter reporter = services.getErrorReporter();
        // Set before the watchdog starts, so even the first ANR report carries the mode.
        reporter.setParam("anr_mode", mode.name());
        monitor.startWatchdog(timeout, error -> {
            reporter.report((Throwable) error);
            return Unit.INSTANCE;
        });
    }
}
