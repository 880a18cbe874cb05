/*
 * Declares the services an implementer supplies: offline promo, app state, analytics and its
 * config, logging, event sending, a SessionTracker clock, duration and time-diff helpers, settings
 * and the ads repository.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.saypromo.SayPromoOffline;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface AppServices {

    SayPromoOffline getPromoOffline();

    AppState getAppState();

    AnalyticsConfig getAnalyticsConfig();

    Logger getLogger();

    EventLogger getEventSender();

    SessionTracker getClock();

    CoroutineScope getCoroutineScope();

    /**
     * Despite its name, getScope returns an ActivityRegistryHolder; the coroutine scope comes from
     * getCoroutineScope.
     */
    ActivityRegistryHolder getScope();

    Analytics getAnalytics();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();

    SettingsStore getSettings();

    AdsRepository getAdsRepository();
}
