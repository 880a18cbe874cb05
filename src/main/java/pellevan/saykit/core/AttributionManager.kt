/*
 * Reads a bundled attribution settings file and, when it selects "adjust", stores the token,
 * snapshots Adjust's attribution into analytics, and optionally posts that attribution to a server
 * on a first launch. It then polls until attribution is marked done and notifies the attribution
 * observer. runAttribution drives this flow, while waitForAdjustAttribution and requestAttribution
 * share the attributionDone flag and adjustAttributionRetryCount, which server replies set to end
 * or postpone polling. Parse and network failures are logged and tracked and become null results
 * instead of exceptions.
 */
package pellevan.saykit.core

import com.adjust.sdk.AdjustAttribution
import com.google.gson.JsonObject
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okio.buffer
import pellevan.saykit.util.NetworkError
import pellevan.shared.util.getOrEmpty
import pellevan.shared.util.getTrimOrNullIfBlank

/**
 * The fields below live only in memory for the process, so attributionDone starts false again on
 * every launch; only the two keys are persisted through KeyValueStore.
 */
object AttributionManager {
    /**
     * Set to 1 after the first-launch request, so that request is not repeated while the stored
     * value stays 1.
     */
    private const val FIRST_START_KEY = "SAYKIT_ATTRIBUTION_FIRST_START"
    private const val REQUEST_COUNT_KEY = "SAYKIT_ATTRIBUTION_REQUEST_COUNT"

    /**
     * Ends the polling loop; set when the attribution config update is off, when the server's
     * retry is zero or less, or when the server asks for a config reload.
     */
    private var attributionDone = false
    private var attributionName = ""
    /**
     * Seconds to wait before the next poll, taken from the server reply; consumed and reset to 0
     * by the next poll pass.
     */
    private var adjustAttributionRetryCount = 0

    suspend fun runAttribution() {
        DebugLog.log("SayKit: AttributionManager RunAttribution")

        // A missing file or a failed parse returns before the observer is notified, so
        // onAttributionFinished is not called on those paths.
        val json = readFile("saykit_attribution_settings.json") ?: run {
            AppDependencies.eventLogger.value.track("attribution_error", extra1 = "[AttributionManager][RunAttribution] json=null")
            return
        }

        val data = deserializeData(json) ?: run {
            AppDependencies.eventLogger.value.track("attribution_error", extra1 = "[AttributionManager][RunAttribution] data=null")
            return
        }
        // Only the exact string "adjust" enables attribution; any other name is tracked as an
        // error but still reaches the observer notification at the end.
        attributionName = data.attribution
        if (attributionName != "adjust") {
            DebugLog.log("SayKit: Attribution is not selected. Name: ${attributionName}")
            AppDependencies.eventLogger.value.track("attribution_error", extra1 = "Attribution is not selected. Name: ${attributionName}")
        } else {
            val token = data.attributionToken
            AppDependencies.adjustStore.value.saveToken(token)

            val config = AppDependencies.localConfig.value.config
            // isTime needs a first launch, at least one of the two config flags, and a stored
            // first-start value still at 0.
            val configFlag = config.attributionConfigUpdate || config.enableSmartInterstitials
            val firstStart = (AppDependencies.analytics.value as AnalyticsStore).isFirstLaunch
            val firstStartSettings = KeyValueStore.getInt(FIRST_START_KEY)
            val isTime = firstStart && configFlag && firstStartSettings == 0
            // The Adjust snapshot is taken only when analytics holds no attribution model yet, or
            // the stored one fails to parse.
            val attrModel = loadDataModel()
            if (attrModel == null)
                saveAdjustAttribution()
            if (isTime) {
                KeyValueStore.putInt(FIRST_START_KEY, 1)
                // On a first launch the server is asked once here; the polling below may post
                // again when attributionConfigUpdate is on, and the persisted request counter
                // counts both posts.
                withContext(AppDependencies.coroutineContexts.value.io) {
                    AppDependencies.adjustStore.value.awaitAttribution()?.let { requestAttribution(it) }
                }
                DebugLog.log("SayKit: Attribution: Delegate set up.")
            }
            AppDependencies.eventLogger.value.track("attribution", extra1 = "adjust")
            DebugLog.log("SayKit: AttributionManager adjust selected.")
            // Polling runs on the main context; its delays suspend rather than block.
            withContext(AppDependencies.coroutineContexts.value.main) {
                waitForAdjustAttribution()
            }
        }
        // Reached both for a non-adjust name and after polling has finished.
        withContext(AppDependencies.coroutineContexts.value.default) {
            AppDependencies.attributionObserver.value.onAttributionFinished()
        }
    }

    /**
     * Tracks the attribution as JSON, or the string "null" when there is none or it can't be
     * converted, and stores a model whose null fields become empty strings.
     */
    private suspend fun saveAdjustAttribution() {
        val attribution = AppDependencies.adjustStore.value.awaitAttribution()
        val attributionJson = if (attribution == null) {
            "null"
        } else {
            AppDependencies.attributionApi.value.toJson(attribution) ?: "null"
        }
        AppDependencies.eventLogger.value.track("sk_adjust_attribution", extra1 = attributionJson)
        if (attribution != null) {
            val model = AttributionData2(
                attribution.network ?: "",
                attribution.campaign ?: "",
                attribution.adgroup ?: "",
                attribution.creative ?: "",
                attribution.clickLabel ?: "",
                attribution.trackerToken ?: "",
                attribution.trackerName ?: "",
                attribution.fbInstallReferrer ?: ""
            )
            AppDependencies.analytics.value.attributionData = AppDependencies.gson.value.toJson(model)
        }
    }

    /**
     * Each pass checks the done flag, honours any pending server retry delay, and then reads the
     * attribution. With a null attribution it waits 1 second and tries again with no limit.
     * Example: the server replies retry=3, so done stays false; the next pass waits 3 seconds,
     * resets the count to 0, and posts again.
     */
    private suspend fun waitForAdjustAttribution() {
        while (true) {
            if (attributionDone) {
                return
            }

            DebugLog.log("SayKit: WaitingForAdjustAttribution.")
            if (adjustAttributionRetryCount > 0) {
                DebugLog.log("SayKit: WaitingForAdjustAttribution. Skip because of adjustAttributionRetryCount = ${adjustAttributionRetryCount}")
                delay(adjustAttributionRetryCount.seconds)
                adjustAttributionRetryCount = 0
            }

            val adjustAttribution = AppDependencies.adjustStore.value.awaitAttribution()
            if (adjustAttribution != null) {
                DebugLog.log("SayKit: adjustAttributionChangedDelegate.")
                val config = AppDependencies.localConfig.value.config
                if (config.enableSmartInterstitials) {
                    val network = adjustAttribution.network.getOrEmpty()
                    val fbReferrer = adjustAttribution.fbInstallReferrer.getTrimOrNullIfBlank()
                    // An analytics store that isn't ready yet is treated as a first run.
                    val isFirstRun = AppDependencies.analytics.value.isReady() == false
                    if (isFirstRun) {
                        // Spaces are removed and the text lowercased, so "Untrusted Devices"
                        // becomes "untrusteddevices". Organic counts only without a Facebook
                        // referrer; untrusted devices count with or without one.
                        val isAllowedNetwork = network.lowercase().replace(" ", "") == "organic" && fbReferrer == null
                        val isUntrustedDevices = network.lowercase().replace(" ", "") == "untrusteddevices"
                        if (isAllowedNetwork || isUntrustedDevices) {
                            val smartUserJson = JsonObject()
                            smartUserJson.addProperty("network", network)
                            smartUserJson.addProperty("fbInstallReferrer", fbReferrer)
                            AppDependencies.eventLogger.value.track("sk_smart_user", extra1 = smartUserJson.toString())
                            AppDependencies.analytics.value.setInitialized()
                        }
                    }
                }
                val attributionConfigUpdate = config.attributionConfigUpdate
                if (attributionConfigUpdate) {
                    requestAttribution(adjustAttribution)
                } else
                    attributionDone = true
                DebugLog.log("SayKit: WaitingForAdjustAttribution. Done!")
            }

            // Also runs after a pass that set the done flag, so the loop returns on the next check
            // one second later.
            delay(1.seconds)
        }
    }

    /**
     * Reads the Adjust id up to attempts times and waits interval after every miss, including the
     * last. Zero attempts does nothing. For example, 3 attempts at 2 seconds give at most 3 reads
     * and 6 seconds of waiting. Only the first non-empty id is tracked.
     */
    suspend fun requestAdjustId(attempts: Int, interval: Duration) {
        repeat(attempts) {
            val adid = AppDependencies.adjustStore.value.awaitAdid()
            if (!adid.isNullOrEmpty()) {
                AppDependencies.eventLogger.value.track("adjust_id", extra1 = adid)
                return
            }
            delay(interval)
        }
    }

    private suspend fun requestAttribution(adjustAttribution: AdjustAttribution) {
        // The counter is persisted before sending, so failed posts are counted too.
        val requestCount = KeyValueStore.getInt(REQUEST_COUNT_KEY) + 1
        KeyValueStore.putInt(REQUEST_COUNT_KEY, requestCount)
        val url = AppDependencies.serverUrls.value.attributionUrl()
        val json = AppDependencies.attributionApi.value.send(
            attribution = adjustAttribution,
            requestCount = requestCount
        )
        // A failed post leaves the retry count and done flag untouched; called from polling, this
        // means another attempt one second later.
        val answer = postJsonToNetwork(url, 5.seconds, json) ?: return
        AppDependencies.eventLogger.value.track("sk_request_attribution", extra1 = json, extra2 = answer)
        val serverData = deserializeServerData(answer)
        if (serverData != null) {
            // A positive retry keeps polling alive and delays its next pass by that many seconds.
            adjustAttributionRetryCount = serverData.retry
            if (adjustAttributionRetryCount <= 0)
                attributionDone = true
            // A reload request ends polling even when retry is positive.
            if (serverData.reloadConfig == 1) {
                attributionDone = true
                DebugLog.log("Attribution: Reload Config")
                RemoteConfigManager.reloadConfigManually()
            } else {
                if (serverData.success == 0) {
                    DebugLog.log("Attribution: Error: ${serverData.error}")
                }
            }
        }
    }

    /**
     * Returns the UTF-8 response body, or null on any throwable. Failures are tracked both as an
     * exception and as a request-attribution event, and only NetworkError goes to the crash
     * reporter.
     */
    private suspend fun postJsonToNetwork(url: HttpUrl, timeout: Duration, json: String): String? {
        val tag = "[AttributionManager][postJsonToNetwork] url=$url"
        AppDependencies.logger.value.debug(tag)
        return try {
            val response = AppDependencies.httpClient.value.post(url, timeout, json)
            // use closes the buffered source after the body is read.
            val source = response.buffer().use { it.readString(Charsets.UTF_8) }
            source
        } catch(throwable: Throwable) {
            AppDependencies.logger.value.errorWithThrowable(tag, throwable)
            AppDependencies.eventLogger.value.track("sk_exception", extra1 = tag, extra2 = throwable.message)
            AppDependencies.eventLogger.value.track("sk_request_attribution", extra1 = json, extra2 = throwable.message)
            if (throwable is NetworkError) AppDependencies.crashReporter.value.report(throwable)
            null
        }
    }

    /**
     * Returns null on a parse failure and reports the failure to the crash reporter.
     */
    private fun deserializeData(json: String): AttributionData? {
        return try {
            AppDependencies.gson.value.fromJson(json, AttributionData::class.java)
        } catch (throwable: Throwable) {
            AppDependencies.logger.value.errorWithThrowable("[AttributionManager][deserializeData]", throwable)
            AppDependencies.eventLogger.value.track("sk_exception", extra1 = "[AttributionManager][deserializeData]", extra2 = throwable.message)
            AppDependencies.crashReporter.value.report(throwable)
            null
        }
    }

    /**
     * Parses the stored attribution snapshot written by saveAdjustAttribution; returns null on
     * failure.
     */
    private fun deserializeDataModel(json: String): AttributionData2? {
        return try {
            AppDependencies.gson.value.fromJson(json, AttributionData2::class.java)
        } catch (throwable: Throwable) {
            AppDependencies.logger.value.errorWithThrowable("[AttributionManager][deserializeDataModel]", throwable)
            AppDependencies.eventLogger.value.track("sk_exception", extra1 = "[AttributionManager][deserializeDataModel]", extra2 = throwable.message)
            AppDependencies.crashReporter.value.report(throwable)
            null
        }
    }

    /**
     * Unlike the other parsers, a failure here is only debug-logged and not reported, and the raw
     * reply is logged before parsing.
     */
    private fun deserializeServerData(json: String): AttributionResponse? {
        return try {
            DebugLog.log("Attribution: $json")
            AppDependencies.gson.value.fromJson(json, AttributionResponse::class.java)
        } catch (throwable: Throwable) {
            DebugLog.log("Attribution: error: ${throwable.message}")
            null
        }
    }

    private suspend fun readFile(path: String): String? {
        return try {
            AppDependencies.dataStore.value.readFile(path)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            AppDependencies.logger.value.errorWithThrowable("[AttributionManager][readFile]", throwable)
            AppDependencies.eventLogger.value.track("sk_exception", extra1 = "[AttributionManager][readFile]", extra2 = throwable.message)
            AppDependencies.crashReporter.value.report(throwable)
            null
        }
    }

    /**
     * Returns null when analytics has no stored attribution; runAttribution then takes a fresh
     * snapshot.
     */
    private fun loadDataModel(): AttributionData2? {
        val text = AppDependencies.analytics.value.attributionData ?: return null
        return deserializeDataModel(text)
    }
}
