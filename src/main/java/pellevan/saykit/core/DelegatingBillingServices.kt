/*
 * Forwards every billing service property to a wrapped BillingServices and adds one shared error
 * path. Each getter reads the delegate on every access, so callers see whatever the delegate holds
 * at that moment. reportError logs the failure under the GoogleBilling tag and sends it to the
 * delegate's error reporter only when withRetry is set. It always hands the error back as an
 * ApiResult.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.platform.CurrentDuration

abstract class DelegatingBillingServices(val delegate: BillingServices) : ProductsApiProvider {
    var active: Boolean = true
    override val analytics: Analytics get() = delegate.analytics

    override val billingApi: Stateful get() = delegate.billingApi

    override val billingLogger: Logger get() = delegate.billingLogger

    override val billingRepository: BillingRepository get() = delegate.billingRepository

    override val billingStorage: BillingApi get() = delegate.billingStorage

    override val coroutineContexts: ConfigProvider get() = delegate.coroutineContexts

    override val currentDuration: CurrentDuration get() = delegate.currentDuration

    override val adSettingsHolder: AdSettingsHolder get() = delegate.adSettingsHolder

    override val failedConfirmations: ConsumeProvider get() = delegate.failedConfirmations

    override val logger: Logger get() = delegate.logger

    /**
     * This comes from the delegate's identityInfo; the delegate has no property named preferences
     * read here.
     */
    override val preferences: IdentityInfo get() = delegate.identityInfo

    override val retryPolicy: TrackerContract get() = delegate.retryPolicy

    override val scope: CoroutineScope get() = delegate.scope

    suspend fun reportError(error: BillingError, method: String, operation: String, withRetry: Boolean): ApiResult {
        LogHelper.logDebug(logger, "GoogleBilling", method, "error=$error operation=$operation")
        // With withRetry, the error is also reported to the error reporter.
        if (withRetry) delegate.errorReporter.report(error, operation, null)
        // The same ApiResult comes back whether or not the error was reported.
        return ApiResult(error)
    }

    companion object {
        /**
         * Always passes withRetry = true, so the error also reaches the delegate's error reporter.
         */
        suspend fun reportErrorWithRetry(services: DelegatingBillingServices, error: BillingError, method: String, operation: String): ApiResult = services.reportError(error, method, operation, true)
    }
}
