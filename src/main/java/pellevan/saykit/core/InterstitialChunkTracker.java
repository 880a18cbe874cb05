/*
 * Reports chunk lifecycle events: a start records a chunk in the session timers and tracks
 * chunk_started, while completion or failure flushes the timers and tracks the flushed chunk's
 * number, whole-second duration and name. A start also notifies the interstitial lost tracker.
 * Every collaborator comes from the provider passed to the constructor.
 */
package pellevan.saykit.core;

import kotlin.time.Duration;

public final class InterstitialChunkTracker implements ChunkTracker, ChunkTrackerDependencies {

    public final ChunkTrackerDependencies delegate;

    public InterstitialChunkTracker(AdServicesProvider delegate) {
        this.delegate = delegate;
    }

    public final void onChunkCompleted(String chunkPrefix, String chunkName) {
        // A null flush result sends no event, so nothing is reported unless the timers hold a
        // chunk.
        LevelsChunkData aChunk = this.delegate.getSessionTimers().flushSession();

        if (aChunk == null) {
            return;
        }

        EventLogger config = this.delegate.getEventLogger();
        long inWholeSeconds = DurationJvm.getInWholeSeconds(aChunk.getDuration());
        String chunkDuration = aChunk.name;
        int version = aChunk.number;

        // Fields go as: chunk number, seconds, 0, the flushed chunk's name, then the caller's
        // prefix and name; chunk_failed uses the same layout.
        config.track("chunk_completed", version, inWholeSeconds, 0L, chunkDuration, chunkPrefix, chunkName);
    }

    public final void onChunkFailed(String chunkPrefix, String chunkName) {
        LevelsChunkData chunkData = this.delegate.getSessionTimers().flushSession();

        if (chunkData == null) {
            return;
        }

        EventLogger eventsTracker = this.delegate.getEventLogger();
        long inWholeSeconds = DurationJvm.getInWholeSeconds(chunkData.getDuration());
        String chunkDuration = chunkData.name;
        int version = chunkData.number;

        eventsTracker.track("chunk_failed", version, inWholeSeconds, 0L, chunkDuration, chunkPrefix, chunkName);
    }

    public final void onChunkStarted(String chunkPrefix, int version, String chunkName, String chunkSuffix) {
        // The stored start is the session's play time.
        this.delegate.getSessionTimers().startChunk(chunkPrefix, version);

        int versionValue = version;
        String prefix = chunkPrefix;

        EventLogger config = this.delegate.getEventLogger();
        // Unlike the completion events, the prefix is the first string here, followed by the chunk
        // name and the suffix.
        config.track("chunk_started", versionValue, 0L, 0L, prefix, chunkName, chunkSuffix);

        InterstitialLostTracker tracker = this.delegate.getInterstitialLostTracker();

        tracker.delegate.getLogger().debug("[AdInterstitialLostTracker][chunkStarted]");

        // Notified after chunk_started is tracked, with a debug line logged first through the lost
        // tracker's own logger.
        tracker.onChunkStarted();
    }

    @Override
    public final InterstitialLostTracker getInterstitialLostTracker() {
        return this.delegate.getInterstitialLostTracker();
    }

    @Override
    public final SessionTimers getSessionTimers() {
        return this.delegate.getSessionTimers();
    }

    @Override
    public final LevelLogger getLevelLogger() {
        return this.delegate.getLevelLogger();
    }

    @Override
    public final EventLogger getEventLogger() {
        return this.delegate.getEventLogger();
    }
}
