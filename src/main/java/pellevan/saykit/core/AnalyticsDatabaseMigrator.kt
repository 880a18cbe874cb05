/*
 * Migrates the analytics database on the IO context only when its file already exists, logging and
 * reporting any failure instead of throwing it, while still rethrowing cancellation.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class AnalyticsDatabaseMigrator(
    dependencies: AnalyticsComponent,
) : DatabaseMigrator, AnalyticsDatabaseMigratorDependencies by dependencies {
    suspend fun migrateIfNeeded() {
        logger.debug("[AnalyticsDatabaseMigrator][migrateIfNeeded]")

        val dbName = databaseInfo.name + ".db"
        val dbPath = context.getDatabasePath(dbName)

        // With no file on disk there is nothing to migrate, so the call returns without switching
        // context.
        if (dbPath.exists().not()) return

        try {
            withContext(coroutineContexts.io) {
                migrateDatabase(dbName)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.errorWithThrowable("[AnalyticsDatabaseMigrator][migrateIfNeeded]", e)
            errorReporter.report(e)
        }
    }
}
