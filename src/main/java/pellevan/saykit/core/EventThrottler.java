/*
 * Forwards named events to the event logger but drops repeats. A per-key map remembers when each
 * prefix_eventName was last sent, and trackThrottled checks the current elapsed duration against
 * that time and the minimum interval from ThrottleSettings.
 */
package pellevan.saykit.core;

import java.util.LinkedHashMap;

import kotlin.time.Duration;

import pellevan.shared.platform.CurrentDuration;

public final class EventThrottler implements Tracker, DurationProvider {
    public final DurationProvider $$delegate_0;
    /**
     * Maps each key to the boxed Duration of its last sent event; this class never removes
     * entries, so the map grows with each distinct key.
     */
    public final LinkedHashMap lastEventTimes = new LinkedHashMap();

    public EventThrottler(AdServicesProvider adServicesProvider) {
        this.$$delegate_0 = adServicesProvider;
    }

    // Skips the event when the same prefix and name were tracked less than MIN_INTERVAL ago.
    public final void trackThrottled(String prefix, String eventName, long value, String place, String extra) {
        // The prefix only separates keys and is not sent: prefix ad with name show gives key
        // ad_show.
        String key = prefix + "_" + eventName;
        long value_UwyO8pc = getCurrentDuration().getValue_UwyO8pc();
        Duration duration = (Duration) this.lastEventTimes.get(key);
        if (duration != null) {
            if (DurationJvm.compare(DurationJvm.minus(value_UwyO8pc, DurationJvm.unbox(duration)), ThrottleSettings.getMinInterval()) < 0) {
                return;
            }
        }
        // The time is recorded only when the event is actually sent, so a suppressed repeat does
        // not push the window forward.
        this.lastEventTimes.put(key, DurationJvm.box(value_UwyO8pc));
        getEventLogger().track(eventName, value, 0L, 0L, place, extra, null);
    }

    @Override
    public final CurrentDuration getCurrentDuration() {
        return this.$$delegate_0.getCurrentDuration();
    }

    @Override
    public final EventLogger getEventLogger() {
        return this.$$delegate_0.getEventLogger();
    }
}
