/*
 * The migrator's inputs: the old and new databases, the old file's info, a clock as a Duration,
 * the logger, the error reporter, the context and coroutineContexts, typed as ConfigProvider.
 */
package pellevan.saykit.core

import android.content.Context
import pellevan.saykit.feature.analytics.database.AnalyticsDatabase
import pellevan.saykit.feature.analytics.database.old.OldAnalyticsDatabase
import pellevan.shared.platform.CurrentDuration

interface AnalyticsDatabaseMigratorDependencies {
    val logger: Logger
    val context: Context
    val coroutineContexts: ConfigProvider
    val currentDuration: CurrentDuration
    val errorReporter: ErrorReporter
    val analyticsDatabase: AnalyticsDatabase
    val oldAnalyticsDatabase: OldAnalyticsDatabase

    /** The old database, whose file is looked for. */
    val databaseInfo: DatabaseInfo
}
