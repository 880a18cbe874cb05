/*
 * The logger and database that AnalyticsStorage takes on by delegation.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.analytics.database.AnalyticsDatabase

interface AnalyticsStorageDependencies {
    val logger: Logger
    val analyticsDatabase: AnalyticsDatabase
}
