/*
 * Maps a power manager thermal status number to a fixed name and a readable description, using two
 * parallel arrays indexed by the status. Numbers outside the arrays still yield an instance, so
 * any value the platform reports can be logged.
 */
package pellevan.saykit.core;

/**
 * One thermal status of the power manager (PowerManager.THERMAL_STATUS_*), by its level.
 */
public final class ThermalState {
    /**
     * The index is the status number. NAMES and DESCRIPTIONS must keep the same length and order,
     * because of() checks bounds against NAMES alone.
     */
    private static final String[] NAMES = {"none", "light", "moderate", "severe", "critical", "emergency", "shutdown"};
    private static final String[] DESCRIPTIONS = {
            "not under throttling",
            "light throttling, the user experience is not affected",
            "moderate throttling, the user experience is not largely affected",
            "severe throttling, the user experience is largely affected",
            "the platform has done everything to reduce power",
            "key components are shutting down because of the heat",
            "the device must shut down now",
    };

    public final int level;
    public final String name;
    public final String description;

    private ThermalState(int level, String name, String description) {
        this.level = level;
        this.name = name;
        this.description = description;
    }

    /**
     * A status outside the known range keeps its number and is named "unknown".
     */
    public static ThermalState of(int status) {
        // Example: status 3 gives level 3, "severe"; status 7 or -1 falls through to "unknown".
        if (status >= 0 && status < NAMES.length) {
            return new ThermalState(status, NAMES[status], DESCRIPTIONS[status]);
        }
        return new ThermalState(status, "unknown", "unknown thermal status " + status);
    }
}
