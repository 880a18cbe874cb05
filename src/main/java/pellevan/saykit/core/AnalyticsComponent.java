/*
 * Aggregates what analytics code needs, the current and old databases, config, logger, context and
 * coroutine contexts, on top of the sender and migrator dependency sets.
 */
package pellevan.saykit.core;

import android.content.Context;

import pellevan.saykit.feature.analytics.database.AnalyticsDatabase;
import pellevan.saykit.feature.analytics.database.old.OldAnalyticsDatabase;

public interface AnalyticsComponent extends AnalyticsEventsSenderDependencies, AnalyticsDatabaseMigratorDependencies {
    AnalyticsDatabase getAnalyticsDatabase();
    AnalyticsConfig getAnalyticsConfig();
    Logger getLogger();
    Context getContext();
    ConfigProvider getCoroutineContexts();
    OldAnalyticsDatabase getOldAnalyticsDatabase();
}
