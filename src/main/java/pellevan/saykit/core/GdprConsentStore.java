/*
 * Consent state lives in three places: the shared Storage flag, the analytics store's
 * gdprTimestamp field and the SAYKIT_GDPR_TIMESTAMP int key, with this object's fields as a copy.
 * The constructor reads the flag and timestamp, grant sets the flag and then stamps the current
 * time, and setGranted changes only the flag. The Analytics, Logger and current-duration accessors
 * forward to the provider passed in, which the constructor also casts to reach the analytics
 * store.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.time.Duration;

import pellevan.shared.platform.CurrentDuration;

/**
 * Holds the consent flag and the time it was granted, in whole seconds, mirroring both into
 * storage.
 */
public final class GdprConsentStore implements ConsentStorage, TimedContext {
    public final TimedContext $$delegate_0;
    public boolean granted;
    public int grantedAt;

    public GdprConsentStore(AdServicesProvider adServicesProvider) {
        this.$$delegate_0 = adServicesProvider;
        // The analytics instance is cast to AnalyticsStore to reach its gdprTimestamp field; any
        // other Analytics type throws ClassCastException here.
        AnalyticsStore analyticsStore = (AnalyticsStore) adServicesProvider.getAnalytics();
        analyticsStore.getClass();
        boolean consentGranted;
        // The shared flag is read under the Storage lock, the same lock setGranted writes under.
        synchronized (Storage.INSTANCE) {
            consentGranted = Storage.INSTANCE.getConsentWasGranted();
        }
        this.granted = consentGranted;
        this.grantedAt = analyticsStore.gdprTimestamp;
        // Zero means no timestamp was ever stored. A fixed default is written to memory and
        // persisted, so later reads see a nonzero value.
        if (this.grantedAt == 0) {
            AnalyticsStore analyticsStore2 = (AnalyticsStore) adServicesProvider.getAnalytics();
            analyticsStore2.gdprTimestamp = 1584621000;
            KeyValueStore.INSTANCE.putInt("SAYKIT_GDPR_TIMESTAMP", 1584621000);
            this.grantedAt = 1584621000;
        }
    }

    /**
     * Unlike setGranted(true), grant also replaces the stored timestamp with the current time in
     * whole seconds from getCurrentDuration.
     */
    public final void grant() {
        getLogger().debug("[ConsentStorage][grant]");
        setGranted(true);
        // Whole seconds are narrowed to int, which matches the int key-value slot.
        int inWholeSeconds = (int) DurationJvm.getInWholeSeconds(getCurrentDuration().getValue_UwyO8pc());
        AnalyticsStore analyticsStore = (AnalyticsStore) getAnalytics();
        analyticsStore.gdprTimestamp = inWholeSeconds;
        KeyValueStore.INSTANCE.putInt("SAYKIT_GDPR_TIMESTAMP", inWholeSeconds);
        this.grantedAt = inWholeSeconds;
    }

    /**
     * Revoking with false leaves grantedAt and the stored timestamp unchanged.
     */
    public final void setGranted(boolean granted) {
        AnalyticsStore analyticsStore = (AnalyticsStore) getAnalytics();
        analyticsStore.getClass();
        // The flag write and the change signal happen under one lock, so a listener woken by the
        // signal reads the new value.
        synchronized (Storage.INSTANCE) {
            Storage.INSTANCE.setConsentWasGranted(granted);
            Storage.INSTANCE.getChanges().tryEmit(Unit.INSTANCE);
        }
        this.granted = granted;
    }

    @Override
    public final Analytics getAnalytics() {
        return this.$$delegate_0.getAnalytics();
    }

    @Override
    public final Logger getLogger() {
        return this.$$delegate_0.getLogger();
    }

    @Override
    public final CurrentDuration getCurrentDuration() {
        return this.$$delegate_0.getCurrentDuration();
    }
}
