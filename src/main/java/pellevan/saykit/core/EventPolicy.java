/*
 * Filters events before they reach the events tracker: track asks isEventAllowed, which reads the
 * remote runtime config's per-event filter map and, when an event has no entry there, compares the
 * event's level with a configured threshold. Logger, tracker and debug settings all come from the
 * provider passed to the constructor.
 */
package pellevan.saykit.core;

import java.util.Iterator;
import java.util.Map;

public final class EventPolicy implements EventLogger, EventPolicyDependencies {

    public final EventPolicyDependencies delegate;

    public EventPolicy(AdServicesProvider coreComponent) {
        this.delegate = coreComponent;
    }

    @Override
    public final Logger getLogger() {
        return delegate.getLogger();
    }

    @Override
    public final EventsTracker getEventsTracker() {
        return delegate.getEventsTracker();
    }

    @Override
    public final DebugSettingsImpl getDebugSettings() {
        return delegate.getDebugSettings();
    }

    /**
     * Tracked events are at the base level, System, so only a filter entry of 0 stops them.
     */
    @Override
    public final void track(String name, long param1, long param2, long param3, String extra1, String extra2, String tag) {
        if (isEventAllowed(name, LogLevel.System)) {
            delegate.getEventsTracker().track(name, param1, param2, param3, extra1, extra2, tag);
        }
    }

    /**
     * A map entry wins over levels: any nonzero value allows the event and 0 blocks it. Without an
     * entry, the threshold is the debug track level or else the runtime level, matched by value
     * against LogLevel.entries.
     */
    public final boolean isEventAllowed(String name, LogLevel level) {
        RuntimeConfig runtime = RemoteConfigManager.config.getRuntime();
        Map<String, Integer> analytic_log_filter = runtime.getAnalytic_log_filter();

        Integer num = null;
        if (analytic_log_filter != null) {
            num = analytic_log_filter.get(name);
        }

        if (num == null) {
            // The debug menu's track level, while set, stands for the configured one.
            Integer trackLevel = delegate.getDebugSettings().trackLevel.getValue();
            int analytic_log_level = trackLevel != null ? trackLevel : runtime.getAnalytic_log_level();
            Iterator it = LogLevel.entries.iterator();

            Object found = null;
            while (it.hasNext()) {
                Object next = it.next();
                if (((LogLevel) next).level == analytic_log_level) {
                    found = next;
                    break;
                }
            }

            LogLevel level2 = (LogLevel) found;

            // an unknown configured level falls back to Verbose
            if (level2 == null) {
                level2 = LogLevel.Verbose;
            }

            // Example: with a threshold level of value 2, an event level of value 1 passes, while
            // one of value 3 is dropped and a debug line is logged.
            boolean appLogLevel = level.level <= level2.level;
            if (!appLogLevel) {
                LogHelper.logDebug(delegate.getLogger(), "EventsTracker", "isEventAllowed", "Event " + name + " has too low level");
            }

            return appLogLevel;
        }
        if (num != 0) {
            return true;
        } else {
            LogHelper.logDebug(delegate.getLogger(), "EventsTracker", "isEventAllowed", "Event " + name + " is disabled in runtime config");
            return false;
        }
    }
}
