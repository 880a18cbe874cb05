/*
 * Reports when a shown fullscreen ad leads to an external launch, with at most one
 * "interstitial_browsed" or "rewarded_browsed" event per ad display. initialize installs an
 * instrumentation hook that sends each launched URL to onExternalLaunch. onAdShown records the
 * current ad, onBrowserAttempt logs the event once for that ad, and onAdClosed clears it.
 * initialize, onAdShown, onAdClosed and the hook callback each check the remote-config
 * track_ad_browsed_enabled value, so switching it off stops recording and reporting even after the
 * hook is installed.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import pellevan.saykit.feature.ad.fullscreen.external.InstrumentationHook;

public final class ExternalLaunchTracker implements StoreServices {
    /**
     * The ad most recently passed to onAdShown. It is null before any ad and after onAdClosed, and
     * a browser attempt with no current ad logs nothing.
     */
    public AdShownInfo currentAd;
    /**
     * Set once an event has been logged for currentAd. Further launches during the same ad are
     * ignored until onAdShown or onAdClosed resets it.
     */
    public boolean browseTracked;
    /**
     * Guards initialize so the hook is installed at most once. The flag is set before the config
     * check, so if tracking is off on the first call, later calls do not retry.
     */
    public boolean initialized;
    public final StoreServices services;

    public ExternalLaunchTracker(AdServicesProvider services) {
        this.services = services;
    }

    @Override
    public final Logger getLogger() {
        return this.services.getLogger();
    }

    @Override
    public final EventLogger getEventLogger() {
        return this.services.getEventLogger();
    }

    @Override
    public final SessionTracker getSessionTracker() {
        return this.services.getSessionTracker();
    }

    public final void initialize() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        ((AdSettingsHolder) this.services.getSessionTracker()).getClass();
        // Tracking is on when InstallTypes.isSuccess accepts the runtime config's
        // track_ad_browsed_enabled value.
        if (InstallTypes.isSuccess(RemoteConfigManager.config.getRuntime().getTrack_ad_browsed_enabled())) {
            this.services.getLogger().debug("[AdExternalLaunchTracker][init]");
            // The hook passes each external URL to onExternalLaunch, which checks the config again
            // on every call.
            InstrumentationHook.INSTANCE.install(url -> onExternalLaunch(this, url));
        }
    }

    public final void onAdClosed() {
        ((AdSettingsHolder) this.services.getSessionTracker()).getClass();
        if (!InstallTypes.isSuccess(RemoteConfigManager.config.getRuntime().getTrack_ad_browsed_enabled())) {
            return;
        }
        this.services.getLogger().debug("[AdExternalLaunchTracker][onAdClosed]");
        // Clearing both fields means launches after the ad closes are not attributed to it.
        this.currentAd = null;
        this.browseTracked = false;
    }

    /**
     * Returns Unit.INSTANCE whether or not tracking is enabled, and only forwards the URL when it
     * is.
     */
    public static final Unit onExternalLaunch(ExternalLaunchTracker tracker, String url) {
        ((AdSettingsHolder) tracker.services.getSessionTracker()).getClass();
        if (InstallTypes.isSuccess(RemoteConfigManager.config.getRuntime().getTrack_ad_browsed_enabled())) {
            tracker.onBrowserAttempt(url);
        }
        return Unit.INSTANCE;
    }

    public final void onAdShown(FullscreenAdType type, FullscreenAdInfo adInfo) {
        ((AdSettingsHolder) this.services.getSessionTracker()).getClass();
        if (!InstallTypes.isSuccess(RemoteConfigManager.config.getRuntime().getTrack_ad_browsed_enabled())) {
            return;
        }
        this.services.getLogger().debug("[AdExternalLaunchTracker][onAdShown] type=" + type + ", info=" + adInfo);
        // A new ad replaces any previous one and re-arms browseTracked, so each display can
        // produce one event.
        this.currentAd = new AdShownInfo(type, adInfo);
        this.browseTracked = false;
    }

    public final void onBrowserAttempt(String url) {
        String str;
        this.services.getLogger().debug("[AdExternalLaunchTracker][onBrowserAttempt] url=" + url);
        AdShownInfo adShownInfo = this.currentAd;
        // This method does not check the config flag itself; calls that come through
        // onExternalLaunch have already checked it.
        if (adShownInfo == null || this.browseTracked) {
            return;
        }
        this.browseTracked = true;
        // Ordinal 0 maps to interstitial and 1 to rewarded. Any other FullscreenAdType value throws.
        int ordinal = adShownInfo.type.ordinal();
        if (ordinal == 0) {
            str = "interstitial_browsed";
        } else if (ordinal == 1) {
            str = "rewarded_browsed";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", url);
        // The event passes zero for all three numeric arguments, the ad info as JSON for the first
        // string, a JSON object holding the url for the second, and null for the last argument.
        this.services.getEventLogger().track(str, 0L, 0L, 0L, AdSerializerKt.toJson(adShownInfo.info).toString(), jsonObject.toString(), null);
    }
}
