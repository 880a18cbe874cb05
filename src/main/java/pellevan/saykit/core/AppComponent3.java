/*
 * Declares the getters a component must supply: premium state, logging, event tracking, session
 * tracking, a coroutine scope, activity registry, banner storage, timing helpers and a tag.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface AppComponent3 {

    PremiumManager getPremiumManager();

    Logger getLogger();

    EventLogger getEvents();

    SessionTracker getSessionTracker();

    CoroutineScope getScope();

    ActivityRegistryHolder getActivityRegistry();

    AdBannerStore getAdBannerStore();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();

    Tag4 getTag();
}
