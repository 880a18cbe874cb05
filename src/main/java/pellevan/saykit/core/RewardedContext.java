/*
 * Interface giving rewarded ad code the Application, a current-duration clock, an event bus and a
 * logger.
 */
package pellevan.saykit.core;

import android.app.Application;

import pellevan.shared.platform.CurrentDuration;

public interface RewardedContext {
    Application getApplication();

    CurrentDuration getCurrentDuration();

    ActivityRegistryHolder getEventBus();

    Logger getLogger();
}
