/*
 * Loads the offer screen. It stores the app version name, then runs loadOfferStep on the default
 * context and publishes the result as the view model's state.
 */
package pellevan.saykit.core

import kotlinx.coroutines.withContext

internal class OfferLoadCoroutine(private val viewModel: OfferViewModel) {
    suspend fun load() {
        val versionName = viewModel.appVersionName.version()
        viewModel.versionName.value = versionName
        viewModel.stateFlow.value = withContext(viewModel.coroutineContexts.default) {
            viewModel.loadOfferStep()
        }
    }
}
