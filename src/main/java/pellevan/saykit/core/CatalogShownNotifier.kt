/*
 * Calls the catalog-shown callback with the catalog id and keeps any throwable it raises from
 * propagating.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKitSayCatalogShownCallback

class CatalogShownNotifier(
    private val callback: SayKitSayCatalogShownCallback,
    private val catalogId: String,
    private val services: CatalogServices,
    private val tag: String,
) {
    suspend fun notifyCatalogShown() {
        try {
            callback.invoke(catalogId)
        } catch (e: Throwable) {
            // Each failure is logged, tracked as sk_exception with the tag, and sent to the crash
            // reporter.
            services.deps.logger.errorWithThrowable(tag, e)
            services.deps.eventLogger.track("sk_exception", extra1 = tag, extra2 = e.message)
            services.deps.crashReporter.report(e)
        }
    }
}
