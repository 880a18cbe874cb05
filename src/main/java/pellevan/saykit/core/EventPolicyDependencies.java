/*
 * Supplies a filtering step's logger, its downstream tracker and the debug override it consults.
 */
package pellevan.saykit.core;

public interface EventPolicyDependencies {
    Logger getLogger();

    /** Where the events that pass go on to. */
    EventsTracker getEventsTracker();

    /** The debug menu's track-level override. */
    DebugSettingsImpl getDebugSettings();
}
