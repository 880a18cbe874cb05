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

object AttributionManager {
    private const val FIRST_START_KEY = "SAYKIT_ATTRIBUTION_FIRST_START"
    private const val REQUEST_COUNT_KEY = "SAYKIT_ATTRIBUTION_REQUEST_COUNT"

    private var attributionDone = false
    private var attributionName = ""
    private var adjustAttributionRetryCount = 0

    suspend fun runAttribution() {
        DebugLog.logDebug("SayKit: AttributionManager RunAttribution")

        // A missing settings file returns early, so onAttributionFinished is never called.
        val json = readFile("saykit_attribution_settings.json") ?: run {
            AppDependencies.eventLogger.trackEvent("attribution_error", details = "[AttributionManager][RunAttribution] json=null")
            return
        }

        val data = deserializeData(json) ?: run {
            AppDependencies.eventLogger.trackEvent("attribution_error", details = "[AttributionManager][RunAttribution] data=null")
            return
        }
        attributionName = data.attribution
        // Any name other than exactly "adjust" skips the Adjust setup and still reports completion
        // below.
        if (attributionName != "adjust") {
            DebugLog.logDebug("SayKit: Attribution is not selected. Name: ${attributionName}")
            AnalyticsEvents.track("attribution_error", details = "Attribution is not selected. Name: ${attributionName}")
        } else {
            val token = data.attributionToken
            AppDependencies.adjustStore.saveToken(token)

            val config = AppDependencies.localConfig.config
            val configFlag = config.attributionConfigUpdate || config.enableSmartInterstitials
            val firstStart = AppDependencies.analytics.sessionCount == 0
            val firstStartSettings = KeyValueStore.getInt(FIRST_START_KEY)
            // True only in the first session, with either config flag on, and only once. The key
            // is set before the request, so a failed or interrupted request is not repeated
            // through this path.
            val isTime = firstStart && configFlag && firstStartSettings == 0
            val attrModel = loadDataModel()
            // The stored model is written only when none exists yet, so a later attribution does
            // not replace it here.
            if (attrModel == null)
                saveAdjustAttribution()
            if (isTime) {
                KeyValueStore.setInt(FIRST_START_KEY, 1)
                withContext(AppDependencies.contexts.io) {
                    AppDependencies.adjustStore.awaitAttribution()?.let { requestAttribution(it) }
                }
                DebugLog.logDebug("SayKit: Attribution: Delegate set up.")
            }
            AnalyticsEvents.track("attribution", details = "adjust")
            DebugLog.logDebug("SayKit: AttributionManager adjust selected.")
            withContext(AppDependencies.contexts.main) {
                waitForAdjustAttribution()
            }
        }
        // Runs for both the Adjust and non-Adjust paths, but not after the early returns for a
        // missing or unparseable settings file.
        withContext(AppDependencies.contexts.default) {
            AppDependencies.attributionObserver.onAttributionFinished()
        }
    }

    private suspend fun saveAdjustAttribution() {
        val attribution = AppDependencies.adjustStore.awaitAttribution()
        // The literal "null" is logged when there is no attribution or it cannot be converted to
        // JSON.
        val attributionJson = if (attribution == null) {
            "null"
        } else {
            AppDependencies.attributionApi.toJson(attribution) ?: "null"
        }
        AppDependencies.eventLogger.trackDataEvent("sk_adjust_attribution", data = attributionJson)
        if (attribution != null) {
            // Missing fields become empty strings in the stored model.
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
            AppDependencies.analytics.attributionDataModel = JsonUtils.toJsonString(model)
        }
    }

    private suspend fun waitForAdjustAttribution() {
        // Exits only once attributionDone is set: when attributionConfigUpdate is off, or when a
        // server reply has retry <= 0 or reloadConfig == 1. A failed request leaves it unset, so
        // the loop asks again after each 1-second pause.
        while (true) {
            if (attributionDone) {
                return
            }

            DebugLog.logDebug("SayKit: WaitingForAdjustAttribution.")
            // A positive retry from the server postpones the next attempt by that many seconds.
            // For example, retry = 3 waits 3 s, then the counter resets to 0 so the delay is
            // applied only once per reply.
            if (adjustAttributionRetryCount > 0) {
                DebugLog.logDebug("SayKit: WaitingForAdjustAttribution. Skip because of adjustAttributionRetryCount = ${adjustAttributionRetryCount}")
                delay(adjustAttributionRetryCount.seconds)
                adjustAttributionRetryCount = 0
            }

            val adjustAttribution = AppDependencies.adjustStore.awaitAttribution()
            if (adjustAttribution != null) {
                DebugLog.logDebug("SayKit: adjustAttributionChangedDelegate.")
                val config = AppDependencies.localConfig.config
                if (config.enableSmartInterstitials) {
                    val network = adjustAttribution.network.getOrEmpty()
                    val fbReferrer = adjustAttribution.fbInstallReferrer.getTrimOrNullIfBlank()
                    // Treated as a first run while analytics reports it is not ready.
                    val isFirstRun = AppDependencies.analytics.isReady() == false
                    if (isFirstRun) {
                        // Network names are compared after lowercasing and removing spaces, so
                        // "Untrusted Devices" matches. Organic counts only when there is no
                        // non-blank Facebook install referrer.
                        val isAllowedNetwork = network.lowercase().replace(" ", "") == "organic" && fbReferrer == null
                        val isUntrustedDevices = network.lowercase().replace(" ", "") == "untrusteddevices"
                        if (isAllowedNetwork || isUntrustedDevices) {
                            val smartUserJson = JsonObject()
                            smartUserJson.addProperty("network", network)
                            smartUserJson.addProperty("fbInstallReferrer", fbReferrer)
                            AppDependencies.eventLogger.trackEvent("sk_smart_user", details = smartUserJson.toString())
                            Storage.turnIsSmartUserOn()
                        }
                    }
                }
                val attributionConfigUpdate = config.attributionConfigUpdate
                if (attributionConfigUpdate) {
                    requestAttribution(adjustAttribution)
                } else
                    attributionDone = true
                DebugLog.logDebug("SayKit: WaitingForAdjustAttribution. Done!")
            }

            delay(1.seconds)
        }
    }

    suspend fun requestAdjustId(attempts: Int, interval: Duration) {
        // A delay follows every unsuccessful attempt, including the last. When attempts is 0 or
        // less, nothing is requested.
        repeat(attempts) {
            val adid = AppDependencies.adjustStore.awaitAdid()
            if (!adid.isNullOrEmpty()) {
                AnalyticsEvents.track("adjust_id", details = adid)
                return
            }
            delay(interval)
        }
    }

    private suspend fun requestAttribution(adjustAttribution: AdjustAttribution) {
        // The counter is stored before sending, so requests that fail or time out are still
        // counted in the next request.
        val requestCount = KeyValueStore.getInt(REQUEST_COUNT_KEY) + 1
        KeyValueStore.setInt(REQUEST_COUNT_KEY, requestCount)
        val url = AppDependencies.serverUrls.attributionUrl()
        val json = AppDependencies.attributionApi.send(
            attribution = adjustAttribution,
            requestCount = requestCount
        )
        // On network failure, retry and attributionDone stay unchanged, and the wait loop sends
        // again later.
        val answer = postJsonToNetwork(url, 5.seconds, json) ?: return
        AppDependencies.eventLogger.trackRequest("sk_request_attribution", url.toString(), json, answer)
        val serverData = deserializeServerData(answer)
        if (serverData != null) {
            adjustAttributionRetryCount = serverData.retry
            // A reply with retry <= 0 ends the wait loop. A positive retry leaves it running
            // unless reloadConfig is 1.
            if (adjustAttributionRetryCount <= 0)
                attributionDone = true
            // A config reload ends the wait loop even when retry is positive.
            if (serverData.reloadConfig == 1) {
                attributionDone = true
                DebugLog.logDebug("Attribution: Reload Config")
                AppDependencies.remoteConfigManager.reloadConfigManually()
            } else {
                if (serverData.success == 0) {
                    DebugLog.logDebug("Attribution: Error: ${serverData.error}")
                }
            }
        }
    }

    private suspend fun postJsonToNetwork(url: HttpUrl, timeout: Duration, json: String): String? {
        val tag = "[AttributionManager][postJsonToNetwork] url=$url"
        AppDependencies.logger.log(tag)
        return try {
            val response = AppDependencies.httpClient.post(url, timeout, json)
            // The body is decoded as UTF-8, and use closes the buffered source.
            val source = response.buffer().use { it.readString(Charsets.UTF_8) }
            source
        } catch(throwable: Throwable) {
            AppDependencies.logger.errorWithThrowable(tag, throwable)
            AppDependencies.eventLogger.trackEvent("sk_exception", details = tag, error = throwable.message)
            AppDependencies.eventLogger.trackRequestError("sk_request_attribution", url.toString(), json, throwable.message)
            if (throwable is NetworkError) AppDependencies.crashReporter.report(throwable)
            null
        }
    }

    private fun deserializeData(json: String): AttributionData? {
        return try {
            JsonUtils.fromJsonString<AttributionData>(json)
        } catch (throwable: Throwable) {
            AppDependencies.logger.errorWithThrowable("[AttributionManager][deserializeData]", throwable)
            AppDependencies.eventLogger.trackEvent("sk_exception", details = "[AttributionManager][deserializeData]", error = throwable.message)
            AppDependencies.crashReporter.report(throwable)
            null
        }
    }

    private fun deserializeDataModel(json: String): AttributionData2? {
        return try {
            JsonUtils.fromJsonString<AttributionData2>(json)
        } catch (throwable: Throwable) {
            AppDependencies.logger.errorWithThrowable("[AttributionManager][deserializeDataModel]", throwable)
            AppDependencies.eventLogger.trackEvent("sk_exception", details = "[AttributionManager][deserializeDataModel]", error = throwable.message)
            AppDependencies.crashReporter.report(throwable)
            null
        }
    }

    private fun deserializeServerData(json: String): AttributionResponse? {
        return try {
            DebugLog.logDebug("Attribution: $json")
            JsonUtils.fromJsonString<AttributionResponse>(json)
        } catch (throwable: Throwable) {
            DebugLog.logDebug("Attribution: error: ${throwable.message}")
            null
        }
    }

    private suspend fun readFile(path: String): String? {
        return try {
            AppDependencies.dataStore.readFile(path)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            AppDependencies.logger.errorWithThrowable("[AttributionManager][readFile]", throwable)
            AppDependencies.eventLogger.trackEvent("sk_exception", details = "[AttributionManager][readFile]", error = throwable.message)
            AppDependencies.crashReporter.report(throwable)
            null
        }
    }

    private fun loadDataModel(): AttributionData2? {
        val text = AppDependencies.analytics.attributionDataModel ?: return null
        return deserializeDataModel(text)
    }
}
