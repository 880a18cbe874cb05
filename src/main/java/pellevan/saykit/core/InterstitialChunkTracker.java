package pellevan.saykit.core;

import kotlin.time.Duration;

/**
 * Reports chunk start, completion and failure events. Every getter forwards to the delegate.
 */
public final class InterstitialChunkTracker implements ChunkTracker, ServiceProvider {

    public final ServiceProvider delegate;

    public InterstitialChunkTracker(AdServicesProvider delegate) {
        this.delegate = delegate;
    }

    public final void onChunkCompleted(String chunkPrefix, String chunkName) {
        LevelsChunkData aChunk = ((SessionTimers) this.delegate.getPlatform()).flushSession();

        // No event is sent when there is no chunk data to flush.
        if (aChunk == null) {
            return;
        }

        EventLogger config = this.delegate.getEvents();
        // Duration is cut to whole seconds, so 2.9 s is reported as 2.
        long inWholeSeconds = DurationJvm.getInWholeSeconds(aChunk.duration);
        String chunkDuration = aChunk.name;
        int version = aChunk.number;

        // Sends the flushed chunk's stored number and name, plus the caller's prefix and name.
        config.track("chunk_completed", version, inWholeSeconds, 0L, chunkDuration, chunkPrefix, chunkName);
    }

    public final void onChunkFailed(String chunkPrefix, String chunkName) {
        // Same flow as completion, but reports "chunk_failed".
        LevelsChunkData chunkData = ((SessionTimers) this.delegate.getPlatform()).flushSession();

        if (chunkData == null) {
            return;
        }

        EventLogger eventsTracker = this.delegate.getEvents();
        long inWholeSeconds = DurationJvm.getInWholeSeconds(chunkData.duration);
        String chunkDuration = chunkData.name;
        int version = chunkData.number;

        eventsTracker.track("chunk_failed", version, inWholeSeconds, 0L, chunkDuration, chunkPrefix, chunkName);
    }

    /**
     * Saves the prefix and number to prefs before the event is sent, then records the start time.
     */
    public final void onChunkStarted(String chunkPrefix, int version, String chunkName, String chunkSuffix) {
        SessionTimers timers = (SessionTimers) this.delegate.getPlatform();
        ((AnalyticsPrefs) timers.dependencies.getNetworkConfig()).lastChunkName.set(chunkPrefix);
        ((AnalyticsPrefs) timers.dependencies.getNetworkConfig()).lastChunkNumber.set(version);

        Analytics prefs = timers.dependencies.getNetworkConfig();
        SessionTimer timer = (SessionTimer) timers.dependencies.getSessionTimer();
        long duration;
        // Refreshes and reads under the timer's lock, so elapsed is the value this refresh
        // produced.
        synchronized (timer) {
            timer.refresh();
            duration = timer.elapsed;
        }
        ((AnalyticsPrefs) prefs).lastChunkStart.set(DurationJvm.box(duration));

        // The stored start is the session's elapsed duration, boxed into a Duration for prefs.
        int versionValue = version;
        String prefix = chunkPrefix;

        EventLogger config = this.delegate.getEvents();
        config.track("chunk_started", versionValue, 0L, 0L, prefix, chunkName, chunkSuffix);

        InterstitialLostTracker tracker = (InterstitialLostTracker) this.delegate.getAnalytics();

        ((Logger2) tracker.delegate.getLogger()).debug("[AdInterstitialLostTracker][chunkStarted]");

        // The lost-interstitial tracker is notified only after the start event is sent.
        tracker.onChunkStarted();
    }

    @Override
    public final AdLossAnalytics getAnalytics() {
        return this.delegate.getAnalytics();
    }

    @Override
    public final ChunkSession getPlatform() {
        return this.delegate.getPlatform();
    }

    @Override
    public final LevelLogger getLevelLogger() {
        return this.delegate.getLevelLogger();
    }

    @Override
    public final EventLogger getEvents() {
        return this.delegate.getEvents();
    }

    @Override
    public final UserStorage getStorage() {
        return this.delegate.getStorage();
    }
}
