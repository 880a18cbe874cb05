/*
 * start reads the stored attribution settings file. When the read fails or yields null, the run is
 * marked finished at once; otherwise AttributionManager runs it. attributionData turns the stored
 * attribution JSON into a status, a campaign and a creative. The finished flag tells "unknown"
 * from "waiting" when nothing is stored.
 */
package pellevan.saykit.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pellevan.saykit.SayKitAttributionData

/**
 * Starts the attribution at init where the game has attribution settings, and tells what it found:
 * the stored attribution with its status (organic or not), "waiting" while the run is under way
 * and "unknown" once it ended without one.
 */
class AttributionObserver(private val services: AdServicesProvider) {
    private val finishedState = MutableStateFlow(false)
    val finished: StateFlow<Boolean> = finishedState

    /** A game without attribution settings on the server has no attribution source. */
    suspend fun start() {
        val settings = try {
            AppDependencies.dataStore.value.readFile(SETTINGS)
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled start stops instead of being logged and
            // treated as missing settings.
            throw e
        } catch (e: Exception) {
            services.logger.errorWithThrowable("[AttributionObserver][start] no attribution settings", e)
            null
        }
        if (settings == null) {
            onAttributionFinished()
            return
        }
        AttributionManager.runAttribution()
    }

    fun onAttributionFinished() {
        finishedState.value = true
    }

    fun attributionData(): SayKitAttributionData {
        val model = services.analytics.attributionData?.let {
            try {
                services.gson.fromJson(it, AttributionData2::class.java)
            } catch (e: RuntimeException) {
                services.logger.errorWithThrowable("[AttributionObserver][attributionData]", e)
                null
            }
        }
        val status = when {
            // The network is lowercased and stripped of spaces, so "Organic" or "ORGAN IC" both
            // count as organic; any other name, an empty one included, is non_organic.
            model != null -> if (model.network.lowercase().replace(" ", "") == "organic") "organic" else "non_organic"
            finished.value -> "unknown"
            else -> "waiting"
        }
        return SayKitAttributionData(SayKitAttributionData.Status(status), model?.campaign, model?.creative)
    }

    companion object {
        const val SETTINGS = "saykit_attribution_settings.json"
    }
}
