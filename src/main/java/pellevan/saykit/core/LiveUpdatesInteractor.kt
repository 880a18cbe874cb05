/*
 * Fetches live updates from a remote source for a requested kind, applies each part of the parsed
 * response, and reports the results as OutputEvent values on a shared flow. startTimer loads
 * persisted command hashes and timer, then announces the timer state. requestUpdate fetches and
 * parses, applies ad settings, runs tracking commands and applies config, then saves state. Both
 * public calls hold one mutex, so updates and the private state they touch never interleave. If
 * requestUpdate runs before startTimer, a later loadSavedData overwrites the in-memory hashes and
 * timer with the stored ones.
 */
package pellevan.saykit.core

import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The class implements LiveUpdatesServices by forwarding to the given provider, so unqualified
 * members such as logger, repository, remoteSource, tracker and eventLogger resolve through
 * services.
 */
internal class LiveUpdatesInteractor(
    services: AdServicesProvider
) : InteractorApi, LiveUpdatesServices by services {

    /**
     * With default arguments this flow has no replay and no buffer. emit drops the value when
     * nobody collects, and otherwise suspends until every subscriber takes it. Since emits happen
     * under the mutex, a slow collector holds the lock.
     */
    override val events = MutableSharedFlow<OutputEvent>()
    /**
     * Mutex is not reentrant, so the private helpers below are called from inside withLock and
     * must never lock it again.
     */
    private val mutex = Mutex()

    /**
     * This is not persisted. It stays true until a config update sets it, and a false value stops
     * requestUpdate and reports a zero timer.
     */
    private var enabled = true
    /**
     * This 15-second default holds until loadSavedData or a config update replaces it.
     */
    private var timer = Timer(duration = SerializableDuration(15.seconds))
    /**
     * When this is null, no kind is treated as disabled.
     */
    private var config: ConfigSettings? = null
    /**
     * Hashes of commands already handled, saved with the timer, so a command repeated in later
     * responses is tracked once.
     */
    private var hashes = listOf<String>()
    /**
     * The last accepted ad group timers, kept only in memory and sent as lastMsg with the next
     * accepted set.
     */
    private var lastAdGroups: List<Int>? = null

    init {
        // Logs the defaults before any saved state has been loaded.
        logger.debug("[LiveUpdates][Interactor] enabled=$enabled, timer=${timer.duration}, hashes=$hashes")
    }

    suspend fun startTimer() {
        mutex.withLock {
            // Loading runs first so that the emitted duration reflects the persisted timer, not
            // the 15-second default.
            loadSavedData()
            logger.debug("[LiveUpdates][Interactor][init] enabled=$enabled, timer=${timer.duration}, hashes=$hashes")
            emitTimerState()
        }
    }

    suspend fun requestUpdate(kind: String) {
        mutex.withLock {
            // This return exits requestUpdate from the inline lambda, and withLock still releases
            // the mutex.
            if (!enabled) return

            config?.disabledKinds?.let { disabledKinds ->
                if (kind in disabledKinds) {
                    logger.debug("[LiveUpdates][Interactor][request] kind $kind is disabled")
                    return
                }
            }

            logger.debug("[LiveUpdates][Interactor][request] kind=$kind")
            // The raw fetch result is handed to the repository for parsing. A null result from
            // request marks the update as failed.
            val rawResponse = remoteSource.fetch(measure = kind)
            val response = repository.request(
                data = RequestConfig(
                    kind = kind,
                    response = rawResponse,
                )
            )
            if (response == null) {
                // On failure, no state changes and nothing is saved. Only a success=false event
                // goes out.
                events.emit(OutputEvent.UpdateFetched(measure = kind, success = false))
            } else {
                // Ad config and placement run before the commands and the config update. A new
                // enabled flag or disabledKinds list therefore only affects the next request.
                applyConfig(adConfig = response.adConfig)
                applyPlacementConfig(adsSettings = response.adsSettings)
                trackEvents(commands = response.commands)
                applyConfigUpdate(update = response.config)
                // payments is nullable, so the comparison with true treats a missing block as no
                // pending purchase.
                if (response.payments?.hasNotConfirmedSayPayPurchases == true) {
                    logger.debug("[LiveUpdates][Interactor][payments] Not confirmed SayPay purchase has been found")
                    events.emit(OutputEvent.NonConfirmedIaps)
                }
                // validate receives the response after every part has been applied and before the
                // success event.
                remoteSource.validate(data = response)
                events.emit(OutputEvent.UpdateFetched(measure = kind, success = true))
                // Only a successfully applied response is persisted.
                saveData()
            }
        }
    }

    private fun trackEvents(commands: List<LiveUpdatesResponse.Command>) {
        commands.forEach { command ->
            if (command.hash !in hashes) {
                // The same tracker serves both the generic track call and the services used for
                // the typed events below.
                val commandTracker = tracker as CommandTracker
                commandTracker.track(command = command)
                val trackerServices = commandTracker.services
                // For meta_purchase a positive floatValue wins over intValue. For example,
                // floatValue 0 with intValue 3 logs 3.0, and both at zero log nothing. Each logged
                // purchase is flushed at once.
                if (command.type == "meta_purchase") {
                    if (command.floatValue > 0f) {
                        trackerServices.facebook.logValueEvent(
                            "fb_mobile_purchase",
                            command.floatValue.toDouble(),
                            toBundle(linkedMapOf("fb_content_type" to "product", "fb_currency" to "USD")),
                        )
                        trackerServices.facebook.appEventsLogger.flush()
                    } else if (command.intValue > 0) {
                        trackerServices.facebook.logValueEvent(
                            "fb_mobile_purchase",
                            command.intValue.toDouble(),
                            toBundle(linkedMapOf("fb_content_type" to "product", "fb_currency" to "USD")),
                        )
                        trackerServices.facebook.appEventsLogger.flush()
                    }
                } else if (command.name.isNotEmpty()) {
                    when (command.type) {
                        "fire_event" -> {
                            // Within each type a positive float is sent first, then a positive
                            // int, and otherwise the event goes out with no value.
                            if (command.floatValue > 0f) {
                                val params = EventParams()
                                params.values["value"] = command.floatValue
                                trackerServices.eventTracker.trackEvent(command.name, params)
                            } else if (command.intValue > 0) {
                                val params = EventParams()
                                params.values["value"] = command.intValue
                                trackerServices.eventTracker.trackEvent(command.name, params)
                            } else {
                                trackerServices.eventTracker.trackEvent(command.name, null)
                            }
                        }
                        "fire_event_usd" -> {
                            // This is the same as fire_event, plus a currency entry of USD next to
                            // the value.
                            if (command.floatValue > 0f) {
                                val params = EventParams()
                                params.values["value"] = command.floatValue
                                params.values["currency"] = "USD"
                                trackerServices.eventTracker.trackEvent(command.name, params)
                            } else if (command.intValue > 0) {
                                val params = EventParams()
                                params.values["value"] = command.intValue
                                params.values["currency"] = "USD"
                                trackerServices.eventTracker.trackEvent(command.name, params)
                            } else {
                                trackerServices.eventTracker.trackEvent(command.name, null)
                            }
                        }
                        "meta_event" -> {
                            // The value goes through the logValueEvent call with no extra bundle,
                            // and a valueless event uses logEventWithBundle.
                            if (command.floatValue > 0f) {
                                trackerServices.facebook.logValueEvent(command.name, command.floatValue.toDouble(), null)
                            } else if (command.intValue > 0) {
                                trackerServices.facebook.logValueEvent(command.name, command.intValue.toDouble(), null)
                            } else {
                                trackerServices.facebook.logEventWithBundle(command.name, null)
                            }
                        }
                        "meta_event_usd" -> {
                            // This matches meta_event but attaches a bundle that holds only the
                            // currency.
                            if (command.floatValue > 0f) {
                                trackerServices.facebook.logValueEvent(
                                    command.name,
                                    command.floatValue.toDouble(),
                                    toBundle(linkedMapOf("fb_currency" to "USD")),
                                )
                            } else if (command.intValue > 0) {
                                trackerServices.facebook.logValueEvent(
                                    command.name,
                                    command.intValue.toDouble(),
                                    toBundle(linkedMapOf("fb_currency" to "USD")),
                                )
                            } else {
                                trackerServices.facebook.logEventWithBundle(command.name, null)
                            }
                        }
                    }
                }
                // The hash is recorded whatever branch ran, even when nothing was logged. It
                // reaches storage only if this response later succeeds through saveData.
                hashes = hashes + command.hash
            }
        }
    }

    // Copies event parameters into a Bundle; unsupported value types are stored as null strings.
    private fun toBundle(params: Map<String, Any>): Bundle {
        val bundle = Bundle()
        // linkedMapOf keeps insertion order, so keys are put into the Bundle in the order they
        // were given.
        for ((key, value) in params) {
            when (value) {
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is String -> bundle.putString(key, value)
                else -> bundle.putString(key, null)
            }
        }
        return bundle
    }

    private suspend fun loadSavedData() {
        // A null load leaves the current hashes and timer in place.
        val data = repository.loadState() ?: return
        hashes = data.hashes
        timer = data.timer
    }

    private suspend fun saveData() {
        val data = SavedState(
            timer = timer,
            hashes = hashes,
        )
        // If serialization returns null, the save is skipped and the previous stored state is
        // kept.
        val serialized = repository.serializeState(data) ?: return
        logger.debug("[LiveUpdates][Repository][writeData]")
        repository.saveState(serialized = serialized)
    }

    private suspend fun emitTimerState() {
        val duration =
            if (enabled && timer.duration.value > Duration.ZERO) timer.duration.value else Duration.ZERO
        events.emit(OutputEvent.TimerState(duration = duration))
    }

    private suspend fun applyPlacementConfig(adsSettings: LiveUpdatesResponse.AdsSettings?) {
        adsSettings ?: return
        // The skip service is updated first, and then the loader and floor settings go out as one
        // event.
        AppDependencies.skipService.value.updatePlacementConfig(adsSettings.placementControl, adsSettings.placementConfig)
        events.emit(
            OutputEvent.AdsSettingsUpdate(
                interstitialBaseLoaders = adsSettings.interstitialBaseLoaders,
                rewardedBaseLoaders = adsSettings.rewardedBaseLoaders,
                interstitialPreBiddingLoader = adsSettings.interstitialPreBiddingLoader,
                rewardedPreBiddingLoader = adsSettings.rewardedPreBiddingLoader,
                interstitialPostBiddingLoader = adsSettings.interstitialPostBiddingLoader,
                rewardedPostBiddingLoader = adsSettings.rewardedPostBiddingLoader,
                interstitialLiteLoader = adsSettings.interstitialLiteLoader,
                interstitialPayloads = adsSettings.interstitialPayload,
                rewardedPayloads = adsSettings.rewardedPayload,
                interstitialFetchIds = adsSettings.interstitialFetchIds,
                rewardedFetchIds = adsSettings.rewardedFetchIds,
                bannerFloors = adsSettings.bannerFloors,
                nativeFloors = adsSettings.nativeFloors,
                networkSettings = adsSettings.networkSettings,
            )
        )
    }

    private suspend fun applyConfigUpdate(update: LiveUpdatesResponse.Config?) {
        update ?: return
        // All three fields are replaced together. A null settings value clears any disabled kinds.
        enabled = update.enabled.value
        timer = Timer(duration = update.timer)
        config = update.settings
        logger.debug("[LiveUpdates][Interactor][config] enabled=$enabled, timer=${update.timer}")
        // Every applied config re-announces the timer, so listeners see the new duration or zero.
        emitTimerState()
    }

    private suspend fun applyConfig(adConfig: LiveUpdatesResponse.AdConfig?) {
        // Each helper returns early on a null adConfig or a missing field, so the steps are
        // independent of one another.
        applyAdGroups(adConfig = adConfig)
        applyInterstitialReward(adConfig = adConfig)
        applyBannerFloor(adConfig = adConfig)
        val interstitialPostBiddingTry = adConfig?.interstitialPostBiddingTry
        val rewardedPostBiddingTry = adConfig?.rewardedPostBiddingTry
        // This event is sent only when at least one of the two values is present, and the missing
        // one is passed as null.
        if (interstitialPostBiddingTry != null || rewardedPostBiddingTry != null) {
            events.emit(
                OutputEvent.PostBiddingTries(
                    interstitial = interstitialPostBiddingTry,
                    rewarded = rewardedPostBiddingTry,
                )
            )
        }
        // This is always emitted, even when adConfig is null, in which case ms is null.
        events.emit(OutputEvent.PreBiddingDelay(ms = adConfig?.preBiddingDelay))
    }

    private suspend fun applyAdGroups(adConfig: LiveUpdatesResponse.AdConfig?) {
        adConfig ?: return
        val timers = adConfig.timers ?: return
        // Valid: exactly four entries that are either all -1 or all non-negative.
        if (timers.size != 4 || !(timers.all { it == -1 } || timers.none { it < 0 })) {
            val text = "[LiveUpdates][Interactor][adConfig] timers=${timers.joinToString(",")}"
            logger.warn(text)
            eventLogger.logEvent(
                type = "sk_warning",
                msg = text,
            )
            // A rejected set leaves lastAdGroups unchanged and emits nothing.
            return
        }
        // This logs the new set alongside the previous accepted one before lastAdGroups is
        // overwritten.
        eventLogger.logEvent(
            type = "sk_server_ads_group",
            msg = timers.joinToString(","),
            lastMsg = lastAdGroups?.joinToString(","),
        )
        lastAdGroups = timers
        // The event takes the four named timer fields from adConfig, not entries from the
        // validated timers list.
        events.emit(
            OutputEvent.TimersUpdated(
                adGroupFirst = adConfig.firstTimer,
                adGroupFourth = adConfig.fourthTimer,
                adGroupSecond = adConfig.secondTimer,
                adGroupThird = adConfig.thirdTimer,
            )
        )
    }

    private suspend fun applyInterstitialReward(adConfig: LiveUpdatesResponse.AdConfig?) {
        adConfig ?: return
        val value = adConfig.interstitialRewardReplace ?: return
        // The range is inclusive. A value of 1 emits true, 0 emits false, and 2 or -1 is logged as
        // an exception and dropped.
        if (value !in 0..1) {
            val text = "[LiveUpdates][Interactor][adConfig] Invalid value interstitial_reward_replace=$value"
            logger.error(text)
            eventLogger.logEvent(
                type = "sk_exception",
                msg = text,
            )
            return
        }
        events.emit(OutputEvent.RewardReplaceUpdated(state = value == 1))
    }

    private suspend fun applyBannerFloor(adConfig: LiveUpdatesResponse.AdConfig?) {
        adConfig ?: return
        val value = adConfig.bannerFloorCoefficient ?: return
        // Zero or negative coefficients are logged as warnings and not forwarded.
        if (value <= 0) {
            val text = "[LiveUpdates][Interactor][adConfig] banner_floor_coef=$value"
            logger.warn(text)
            eventLogger.logEvent(
                type = "sk_warning",
                msg = text,
            )
            return
        }
        events.emit(OutputEvent.BannerFloorCoefficient(value = value))
    }
}
