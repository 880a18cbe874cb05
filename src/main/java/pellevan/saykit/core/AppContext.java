/*
 * Exposes the analytics sender and the application info together.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface AppContext {
    SessionTracker getAnalyticsSender();
    AppInfo getAppInfo();
}
