/*
 * Shows a loader popup by launching LoaderPopupCoroutine in the provider's scope and returns a
 * handle whose dispose cancels that coroutine; logger and scope come from provider by delegation.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LoaderPopup(
    provider: AdServicesProvider,
) : AnalyticsAware by provider, AnalyticsScopeProvider by provider {
    fun show(): DisposableHandle {
        logger.debug("[LoaderPopup][show]")
        val coroutine = scope.launch(block = LoaderPopupCoroutine(this@LoaderPopup))

        return DisposableHandle {
            hide(coroutine)
        }
    }

    private fun hide(coroutine: Job) {
        logger.debug("[LoaderPopup][hide]")
        coroutine.cancel()
    }
}
