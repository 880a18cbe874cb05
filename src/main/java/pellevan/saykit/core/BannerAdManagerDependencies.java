/*
 * Supplies BannerAdManager's collaborators through getters, so that one provider can hand over all
 * of them: time sources, configs, the banner controller, premium and network state, tracking and
 * error reporting.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

/**
 * What BannerAdManager works with: the configs, the banner on screen, the states and timers it
 * checks before showing, and where it tracks and reports.
 */
public interface BannerAdManagerDependencies {
    Logger getLogger();

    CurrentDuration getCurrentDuration();

    CurrentDateTime getCurrentDateTime();

    TimeDiffer getTimeDiffer();

    EventLogger getEventLogger();

    ConfigHolder getLocalConfig();

    RuntimeConfigProvider getConfigProvider();

    BannerController getBannerController();

    DebugSettingsImpl getDebugSettings();

    PremiumManager getPremiumManager();

    /**
     * The config store is an OfflineReplaceTracker, the same type in which the offline ads keep
     * their watch count and ad-free period.
     */
    OfflineReplaceTracker getConfigStore();

    NetworkStatus getNetwork();

    ActivityHolder getDeviceInfo();

    AppStateHolder getAppState();

    BannerTimer getBannerTimer();

    Gson getGson();

    ErrorReporter getErrorReporter();

    AdBannerNoFillTracker getNoFillTracker();

    AdDisplayManager getAdDisplayManager();

    AdStateTracker getAdStateTracker();
}
