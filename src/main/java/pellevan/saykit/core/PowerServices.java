/*
 * Gives the save-mode monitor its power state source and its event logger.
 */
package pellevan.saykit.core;

/**
 * Dependencies of SaveModeMonitor: where power states come from and where they are tracked.
 */
public interface PowerServices {
    PowerStateSource getPowerStateSource();

    EventLogger getEventLogger();
}
