package pellevan.saykit.core

import pellevan.saykit.SayKitSayCatalogShownCallback

class CatalogShownNotifier(
    private val callback: SayKitSayCatalogShownCallback,
    private val catalogId: String,
    private val services: CatalogServices,
    private val tag: String,
) {
    suspend fun notifyCatalogShown() {
        // A failing callback is logged, sent as sk_exception and reported to the platform, never
        // rethrown.
        try {
            callback.invoke(catalogId)
        } catch (e: Throwable) {
            services.deps.logger.error(tag, e)
            services.deps.analytics.sendException("sk_exception", param = tag, message = e.message)
            services.deps.platform.reportHandledThrowable(e)
        }
    }
}
