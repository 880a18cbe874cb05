/*
 * Runs one ad placement through a state machine on adControllerState: Empty to Loading to Loaded
 * to Displayed, with Destroyed reached from a load error, a timeout, an external destroy or the ad
 * screen closing. Every entry point locks on the instance and reads the state once into a local,
 * so transitions never interleave, and a call in the wrong state only sends a
 * "request_invalid_state" debug event. onLoad starts a timeout job and a load job on a shared
 * scope; whichever reaches its synchronized handler first leaves Loading, and the other then finds
 * a non-Loading state and does nothing. Tracking URLs from AdData get client_time and placeholder
 * values before going to eventsManager.
 */
package pellevan.saypromo.ad

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadError
import pellevan.saypromo.SayPromoAdLoadResult
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.SayPromoAdShowError
import pellevan.saypromo.SayPromoAdShowResult
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.manager.ContentSource
import pellevan.saypromo.model.data.AdData
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.platform.AdActivityLauncher
import pellevan.saypromo.util.asFormattedMessage
import pellevan.saypromo.util.replaceQuery
import pellevan.shared.util.DefaultCoroutineScope
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.clear
import pellevan.shared.util.destroy
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.nonCancelableCoroutineContext
import pellevan.shared.util.throwIfCancel

/**
 * Delegates AdController.Dependencies, so adLoader, eventsManager, filesManager,
 * adScreenDataManager, currentDuration and the trackers are called as members.
 */
internal class AdControllerImpl(
    var adControllerState: AdControllerState,
    private val dependencies: AdController.Dependencies,
) : AdController, AdController.Dependencies by dependencies {

    /**
     * Shared by the timeout job, the load job and the file cleanup job; removeFiles ends by
     * calling destroy on it, so it is meant to serve one load and one teardown.
     */
    private val coroutineScope = DefaultCoroutineScope()

    /**
     * Computed on every read, so each tracking URL carries the time at which it was built, not the
     * time of load.
     */
    private val clientTime: String
        get() = dateTimeFormatter.format(currentDuration.value)

    /**
     * External teardown. Loaded and Loading move to Destroyed and remove the downloaded files,
     * while Displayed is not torn down here and is left to onHidden, onDestroyed or onError. A
     * repeated call finds Destroyed and does nothing.
     */
    override fun onDestroy() {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {

                is AdControllerState.Destroyed -> {
                    // ignore
                }

                is AdControllerState.Loaded -> {
                    val localAdParamsData = localAdControllerState.adParamsData

                    // The state changes before tracking and cleanup, so a load coroutine that
                    // finishes later sees a non-Loading state and drops its result.
                    adControllerState = AdControllerState.Destroyed(
                        adParamsData = localAdParamsData,
                    )

                    trackDebug(localAdParamsData, "request_clear")
                    removeFiles(localAdParamsData.resourceId)
                }

                is AdControllerState.Loading -> {
                    val localAdParamsData = localAdControllerState.adParamsData

                    adControllerState = AdControllerState.Destroyed(
                        adParamsData = localAdParamsData,
                    )

                    // adData is still null if adLoader.load has not returned; trackError then
                    // sends nothing. Unlike the timeout path, no load callback is invoked here.
                    trackLoadError(localAdControllerState.adData, "Cancel: external")
                    trackDebug(localAdParamsData, "request_end_cancel", "external")
                    removeFiles(localAdParamsData.resourceId)
                }

                is AdControllerState.Displayed,
                is AdControllerState.Empty -> trackInvalidState(localAdControllerState, "onDestroy")
            }
        }
    }

    /**
     * Only Empty starts a load; every other state returns a matching error result and keeps its
     * state. Ok means only that loading began, and the outcome arrives later through the
     * callback's onSuccess or onError.
     */
    @Synchronized
    override fun onLoad(callback: SayPromoAdLoadCallback): SayPromoAdLoadResult {
        return when (val localAdControllerState = adControllerState) {

            is AdControllerState.Destroyed -> {
                trackInvalidState(localAdControllerState, "onLoad")
                SayPromoAdLoadResult.Error.AlreadyDestroyed()
            }

            is AdControllerState.Displayed -> {
                trackInvalidState(localAdControllerState, "onLoad")
                SayPromoAdLoadResult.Error.AlreadyDisplayed()
            }

            is AdControllerState.Empty -> {
                // triggerTime records the moment of the load request, and this same AdParamsData
                // is reused by every later state.
                val adParamsData = AdParamsData(
                    triggerTime = currentDuration.value,
                    resourceId = localAdControllerState.resourceId,
                    placeId = localAdControllerState.placeId,
                )

                adControllerState = AdControllerState.Loading(
                    adParamsData = adParamsData,
                    sayPromoAdLoadCallback = callback,
                    adData = null,
                )

                // The timeout job does not cancel the load job; it only calls
                // onLoadCancelWithTimeout, which acts only while the state is still Loading, so a
                // load that already reached Loaded is unaffected.
                coroutineScope.launch(coroutineContexts.work + ignoreErrorCoroutineContext) {
                    delay(TIMEOUT)
                    checkIsActive()
                    onLoadCancelWithTimeout()
                }

                // Load job: fetch ad data, store it in the Loading state, then download and
                // prepare creative and template. A failure in either step, other than what
                // throwIfCancel rethrows, ends in onLoadError.
                coroutineScope.launch(coroutineContexts.work + ignoreErrorCoroutineContext) {
                    val data = try {
                        val data = adLoader.load(adParamsData, localAdControllerState.bidResponse)
                        checkIsActive()

                        trackDebug(adParamsData, "request_start")
                        // Storing the data before the download lets a later timeout, destroy or
                        // download failure report through the ad's trackErrorHttpUrl.
                        onLoadSuccessData(data)

                        creativePackageManager.downloadAndPrepare(
                            adParamsData = adParamsData,
                            creativeData = data.creativeData,
                            templateData = data.templateData,
                            cleanCache = data.cleanCache,
                        )
                        // The try expression yields data only when both load and preparation
                        // succeeded; the catch branch returns from the launch, so
                        // onLoadSuccessFull is not reached.
                        data
                    } catch (e: Throwable) {
                        e.throwIfCancel()
                        checkIsActive()
                        onLoadError(e)
                        return@launch
                    }

                    checkIsActive()
                    // Moves to Loaded only if still Loading; if the timeout or onDestroy won, the
                    // prepared data is ignored.
                    onLoadSuccessFull(data)
                }

                SayPromoAdLoadResult.Ok()
            }

            is AdControllerState.Loaded -> {
                trackInvalidState(localAdControllerState, "onLoad")
                SayPromoAdLoadResult.Error.AlreadyLoaded()
            }

            is AdControllerState.Loading -> {
                trackInvalidState(localAdControllerState, "onLoad")
                SayPromoAdLoadResult.Error.AlreadyLoading()
            }
        }
    }

    /**
     * Only Loaded can show. adScreenDataManager.set decides whether this controller may use the ad
     * screen; on false the state stays Loaded and AlreadyDisplayed is returned, so a later onShow
     * can try again.
     */
    override fun onShow(
        launcher: AdActivityLauncher,
        callback: SayPromoAdShowCallback,
    ): SayPromoAdShowResult {
        return synchronized(this) {
            when (val localAdControllerState = adControllerState) {
                is AdControllerState.Destroyed -> {
                    trackInvalidState(localAdControllerState, "onShow")
                    SayPromoAdShowResult.Error.AlreadyDestroyed()
                }

                is AdControllerState.Displayed -> {
                    trackInvalidState(localAdControllerState, "onShow")
                    SayPromoAdShowResult.Error.AlreadyDisplayed()
                }

                is AdControllerState.Empty -> {
                    trackInvalidState(localAdControllerState, "onShow")
                    SayPromoAdShowResult.Error.NotLoadedYet()
                }

                is AdControllerState.Loaded -> {
                    val localAdData = localAdControllerState.adData
                    val localAdParamsData = localAdControllerState.adParamsData

                    // ContentSource.Storage points the screen at the creative that
                    // downloadAndPrepare stored under the creative's resourceId.
                    val canShow = adScreenDataManager.set(
                        adController = this,
                        contentSource = ContentSource.Storage(localAdData.creativeData.resourceId),
                        creativeTracking = localAdData.creativeSettings,
                        templateTracking = localAdData.templateSettings,
                    )

                    if (canShow) {
                        // Displayed is set before launcher.show, so the screen's callbacks
                        // (onDisplayed, onClick, onHidden and so on) find the Displayed state they
                        // require.
                        adControllerState = AdControllerState.Displayed(
                            adData = localAdData,
                            adParamsData = localAdParamsData,
                            sayPromoAdShowCallback = callback,
                        )

                        trackDebug(localAdParamsData, "ad_start")
                        launcher.show()
                        SayPromoAdShowResult.Ok()
                    } else {
                        trackInvalidState(localAdControllerState, "onShow")
                        trackDebug(localAdParamsData, "ad_already_displayed")
                        SayPromoAdShowResult.Error.AlreadyDisplayed()
                    }
                }

                is AdControllerState.Loading -> {
                    trackInvalidState(localAdControllerState, "onShow")
                    SayPromoAdShowResult.Error.NotLoadedYet()
                }
            }
        }
    }

    /**
     * Link opens are reported to the app's show callback with the ad's requestId; tracking of the
     * click itself is done by onClick.
     */
    override fun onOpenLink() {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {
                is AdControllerState.Displayed -> {
                    trackDebug(localAdControllerState.adParamsData, "ad_clicked")
                    localAdControllerState.sayPromoAdShowCallback.onClick(localAdControllerState.adData.requestId)
                }

                else -> {
                    trackInvalidState(localAdControllerState, "onOpenLink")
                }
            }
        }
    }

    /**
     * Kept as a no-op; it only takes the lock.
     */
    @Synchronized
    override fun onAction() {
        // do nothing here
    }

    /**
     * Sends only the click tracking URL and does not notify the app callback.
     */
    @Synchronized
    override fun onClick(origin: String, params: Map<String, String>?) {
        when (val localAdControllerState = adControllerState) {
            is AdControllerState.Displayed ->
                trackClick(localAdControllerState.adData, origin, params)

            else ->
                trackInvalidState(localAdControllerState, "onClick")
        }
    }

    /**
     * System destruction of the ad activity tears down like onHidden but with a different debug
     * event. A call after onHidden already destroyed the controller finds Destroyed and is ignored
     * without an invalid-state event.
     */
    override fun onDestroyed() {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {
                is AdControllerState.Destroyed -> {
                    // ignore
                }

                is AdControllerState.Displayed -> {
                    val localAdData = localAdControllerState.adData
                    val localAdParamsData = localAdControllerState.adParamsData

                    trackClose(localAdData)
                    trackDebug(localAdParamsData, "ad_destroyed", "Activity was destroyed by system")
                    // stopUi moves to Destroyed before the app is told, so an app reacting to
                    // onHidden cannot reach a Displayed controller.
                    stopUi(localAdParamsData)
                    localAdControllerState.sayPromoAdShowCallback.onHidden(localAdData.requestId)
                }

                is AdControllerState.Empty,
                is AdControllerState.Loaded,
                is AdControllerState.Loading -> trackInvalidState(
                    adControllerState = localAdControllerState,
                    source = "onDestroyed",
                )
            }

        }
    }

    /**
     * The impression is sent when the screen reports display, not when onShow launches it; the
     * state does not change, so each call sends another impression.
     */
    override fun onDisplayed() {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {
                is AdControllerState.Displayed -> {
                    trackImpression(localAdControllerState.adData)
                    trackDebug(localAdControllerState.adParamsData, "ad_shown")
                    localAdControllerState.sayPromoAdShowCallback.onDisplayed(localAdControllerState.adData.requestId)
                }

                else -> {
                    trackInvalidState(localAdControllerState, "onDisplayed")
                }
            }
        }
    }

    /**
     * Custom screen events are forwarded to the event tracking URL only while Displayed.
     */
    override fun onEvent(event: String, extra: String, origin: String, params: Map<String, String>?) {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {
                is AdControllerState.Displayed -> trackEvent(
                    data = localAdControllerState.adData,
                    event = event,
                    extra = extra,
                    origin = origin,
                    params = params,
                )
                else -> trackInvalidState(localAdControllerState, "onEvent")
            }
        }
    }

    /**
     * Normal close: sends close tracking, tears down UI state and files, then calls the app's
     * onHidden. A second call finds Destroyed and is reported as invalid.
     */
    override fun onHidden() {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {
                is AdControllerState.Displayed -> {
                    val localAdData = localAdControllerState.adData
                    val localAdParamsData = localAdControllerState.adParamsData

                    trackClose(localAdData)
                    trackDebug(localAdParamsData, "ad_closed")
                    stopUi(localAdParamsData)
                    localAdControllerState.sayPromoAdShowCallback.onHidden(localAdData.requestId)
                }

                else -> {
                    trackInvalidState(localAdControllerState, "onHidden")
                }
            }
        }
    }

    /**
     * A web error while displayed is sent as an "[impression]" error, tears down the controller
     * and is passed to the app as a Web show error with the ad's requestId.
     */
    override fun onError(web: SayPromoThrowable.Web) {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {
                is AdControllerState.Displayed -> {
                    val localAdData = localAdControllerState.adData
                    val localAdParamsData = localAdControllerState.adParamsData
                    // The same formatted message goes to the error URL, the debug event and the
                    // app callback.
                    val sayPromoAdShowError = SayPromoAdShowError.Web(web.asFormattedMessage)

                    trackShowError(localAdData, sayPromoAdShowError.message)
                    trackDebug(localAdControllerState.adParamsData, "ad_failed", sayPromoAdShowError.message)
                    stopUi(localAdParamsData)
                    localAdControllerState.sayPromoAdShowCallback.onError(
                        error = sayPromoAdShowError,
                        requestId = localAdData.requestId,
                    )
                }
                else -> trackInvalidState(localAdControllerState, "onWebError")
            }
        }
    }

    /**
     * Acts only while Loading; after Loaded, Destroyed or a prior error it does nothing. Unlike
     * onDestroy, it reports a Timeout error to the load callback.
     */
    private fun onLoadCancelWithTimeout() {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {

                is AdControllerState.Loading -> {
                    val localAdParamsData = localAdControllerState.adParamsData

                    adControllerState = AdControllerState.Destroyed(
                        adParamsData = localAdParamsData,
                    )

                    trackLoadError(localAdControllerState.adData, "Cancel: internal")
                    trackDebug(localAdParamsData, "request_end_cancel", "internal")
                    removeFiles(localAdParamsData.resourceId)

                    // The message embeds the TIMEOUT value through string interpolation.
                    val error = SayPromoAdLoadError.Timeout("Timeout error ($TIMEOUT)")
                    localAdControllerState.sayPromoAdLoadCallback.onError(error)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Maps a load failure to the public error type and ends loading; if the state already left
     * Loading, for example after a timeout, the failure is dropped.
     */
    private fun onLoadError(e: Throwable) {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {

                is AdControllerState.Loading -> {
                    val localAdParamsData = localAdControllerState.adParamsData

                    adControllerState = AdControllerState.Destroyed(
                        adParamsData = localAdParamsData,
                    )

                    // Any exception not matched above, including non-SDK exceptions, becomes
                    // Unknown with its formatted message.
                    val sayPromoAdLoadError = when (e) {
                        is SayPromoThrowable.IoFile ->
                            SayPromoAdLoadError.IoFile(e.asFormattedMessage)

                        is SayPromoThrowable.IoServer ->
                            SayPromoAdLoadError.IoServer(e.asFormattedMessage)

                        is SayPromoThrowable.NoFill ->
                            SayPromoAdLoadError.NoFill(e.asFormattedMessage)

                        is SayPromoThrowable.NoInternet ->
                            SayPromoAdLoadError.NoInternet(e.asFormattedMessage)

                        is SayPromoThrowable.NoSpace ->
                            SayPromoAdLoadError.NoSpace(e.asFormattedMessage)

                        is SayPromoThrowable.Parse ->
                            SayPromoAdLoadError.Parse(e.asFormattedMessage)

                        is SayPromoThrowable.Server ->
                            SayPromoAdLoadError.Server(e.asFormattedMessage)

                        else ->
                            SayPromoAdLoadError.Unknown(e.asFormattedMessage)
                    }

                    // trackLoadError prefixes "[load] ", so a Parse error with message "bad json"
                    // is sent as extra "[load] bad json".
                    trackLoadError(localAdControllerState.adData, sayPromoAdLoadError.message)
                    trackDebug(localAdParamsData, "request_end_error")

                    // After the generic "request_end_error", a second debug event names the error
                    // kind, such as "request_error_no_fill" for NoFill.
                    when (sayPromoAdLoadError) {
                        is SayPromoAdLoadError.IoFile -> {
                            trackDebug(localAdParamsData, "request_error_io_file", sayPromoAdLoadError.message)
                        }

                        is SayPromoAdLoadError.IoServer -> {
                            trackDebug(localAdParamsData, "request_error_io_server", sayPromoAdLoadError.message)
                        }

                        is SayPromoAdLoadError.NoFill -> {
                            trackDebug(localAdParamsData, "request_error_no_fill", sayPromoAdLoadError.message)
                        }

                        is SayPromoAdLoadError.NoInternet -> {
                            trackDebug(localAdParamsData, "request_error_no_internet", sayPromoAdLoadError.message)
                        }

                        is SayPromoAdLoadError.NoSpace -> {
                            trackDebug(localAdParamsData, "request_error_no_space", sayPromoAdLoadError.message)
                        }

                        is SayPromoAdLoadError.Parse -> {
                            trackDebug(localAdParamsData, "request_error_parse", sayPromoAdLoadError.message)
                        }

                        is SayPromoAdLoadError.Server -> {
                            trackDebug(localAdParamsData, "request_error_server", sayPromoAdLoadError.message)
                        }

                        else -> {
                            trackDebug(localAdParamsData, "request_error_unknown", sayPromoAdLoadError.message)
                        }
                    }

                    // Files are removed before the app callback runs.
                    removeFiles(localAdParamsData.resourceId)
                    localAdControllerState.sayPromoAdLoadCallback.onError(sayPromoAdLoadError)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Replaces the Loading state with a copy that also carries adData, keeping params and
     * callback; it does nothing if loading already ended.
     */
    @Synchronized
    private fun onLoadSuccessData(data: AdData) {
        val localAdControllerState = adControllerState

        if (localAdControllerState !is AdControllerState.Loading) return

        adControllerState = AdControllerState.Loading(
            adParamsData = localAdControllerState.adParamsData,
            sayPromoAdLoadCallback = localAdControllerState.sayPromoAdLoadCallback,
            adData = data,
        )
    }

    /**
     * Completes loading: stores Loaded with the prepared data, sends load tracking and passes
     * requestId to the load callback.
     */
    private fun onLoadSuccessFull(data: AdData) {
        synchronized(this) {
            when (val localAdControllerState = adControllerState) {
                is AdControllerState.Loading -> {
                    val localAdParamsData = localAdControllerState.adParamsData
                    adControllerState = AdControllerState.Loaded(
                        adData = data,
                        adParamsData = localAdParamsData,
                    )
                    trackLoad(data)
                    trackDebug(localAdParamsData, "request_end_success")
                    localAdControllerState.sayPromoAdLoadCallback.onSuccess(data.requestId)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Calls clear on the scope, then launches a non-cancelable job that deletes this resourceId's
     * creative files and only afterwards destroys the scope. Every path that leaves Loading,
     * Loaded or Displayed for Destroyed calls this.
     */
    private fun removeFiles(filesId: String) {
        coroutineScope.clear()
        coroutineScope.launch(
            coroutineContexts.work + ignoreErrorCoroutineContext + nonCancelableCoroutineContext
        ) {
            filesManager.clearCreative(filesId)
            coroutineScope.destroy()
        }
    }

    /**
     * Shared teardown for the Displayed exits; callers hold the lock, and
     * adScreenDataManager.clear releases the screen claimed in onShow.
     */
    private fun stopUi(localAdParamsData: AdParamsData) {
        adControllerState = AdControllerState.Destroyed(
            adParamsData = localAdParamsData,
        )

        adScreenDataManager.clear()
        removeFiles(localAdParamsData.resourceId)
    }

    /**
     * Thin wrapper so call sites can omit extra and value.
     */
    private fun trackDebug(
        data: AdParamsData,
        event: String,
        extra: String? = null,
        value: Long? = null,
    ) {
        eventsManager.trackDebug(
            adParamsData = data,
            event = event,
            extra = extra,
            value = value
        )
    }

    /**
     * Does nothing if the ad has no click URL. The three-argument replaceQuery calls pass the
     * source URL together with a placeholder token and its value; caller params are applied after
     * client_time, last in the chain.
     */
    private fun trackClick(data: AdData, origin: String, params: Map<String, String>?) {
        data.trackClickHttpUrl?.let { trackClickHttpUrl ->
            val url = trackClickHttpUrl
                .newBuilder()
                .replaceQuery(trackClickHttpUrl, "__ORIGIN__", origin)
                .replaceQuery("client_time", clientTime)
                .applyParams(params)
                .build()
            eventsManager.track(url)
        }
    }

    /**
     * Sends the close URL with client_time when the ad has one.
     */
    private fun trackClose(data: AdData) {
        data.trackCloseHttpUrl?.let { trackCloseHttpUrl ->
            val url = trackCloseHttpUrl
                .newBuilder()
                .replaceQuery("client_time", clientTime)
                .build()
            eventsManager.track(url)
        }
    }

    /**
     * Fills the event, extra and origin placeholders from the screen's values, then client_time,
     * then any caller params.
     */
    private fun trackEvent(data: AdData, event: String, extra: String, origin: String, params: Map<String, String>?) {
        data.trackEventHttpUrl?.let { trackEventHttpUrl ->
            val url = trackEventHttpUrl
                .newBuilder()
                .replaceQuery(trackEventHttpUrl, "__EVENT__", event)
                .replaceQuery(trackEventHttpUrl, "__EXTRA__", extra)
                .replaceQuery(trackEventHttpUrl, "__ORIGIN__", origin)
                .replaceQuery("client_time", clientTime)
                .applyParams(params)
                .build()
            eventsManager.track(url)
        }
    }

    /**
     * Load-phase errors are tagged "[load] " ahead of the message.
     */
    private fun trackLoadError(data: AdData?, message: String?) {
        trackError(data, "[load] $message")
    }

    /**
     * Display-phase errors are tagged "[impression] " ahead of the message.
     */
    private fun trackShowError(data: AdData?, message: String?) {
        trackError(data, "[impression] $message")
    }

    /**
     * Sends nothing when data is null, which is the case when loading fails before adLoader.load
     * returned. A null message is interpolated as text, so trackLoadError(data, null) sends
     * "[load] null" as extra.
     */
    private fun trackError(data: AdData?, message: String?) {
        data?.trackErrorHttpUrl?.let { trackErrorHttpUrl ->
            val url = trackErrorHttpUrl
                .newBuilder()
                .replaceQuery("client_time", clientTime)
                .replaceQuery("extra", message)
                .build()
            eventsManager.track(url)
        }
    }

    /**
     * Sends the impression URL with client_time when the ad has one.
     */
    private fun trackImpression(data: AdData) {
        data.trackImpressionHttpUrl?.let { trackImpressionHttpUrl ->
            val url = trackImpressionHttpUrl
                .newBuilder()
                .replaceQuery("client_time", clientTime)
                .build()
            eventsManager.track(url)
        }
    }

    /**
     * Turns any state into a debug event whose extra names the caller and state, e.g. "onShow:
     * Loading".
     */
    private fun trackInvalidState(adControllerState: AdControllerState, source: String) {
        val stateName: String
        val adParamsData: AdParamsData
        when (adControllerState) {
            is AdControllerState.Destroyed -> {
                stateName = "Destroyed"
                adParamsData = adControllerState.adParamsData
            }

            is AdControllerState.Displayed -> {
                stateName = "Displayed"
                adParamsData = adControllerState.adParamsData
            }

            is AdControllerState.Empty -> {
                stateName = "Empty"
                // Empty holds no AdParamsData yet, so one is built from the current time,
                // resourceId and placeId just for this event.
                adParamsData = AdParamsData(
                    triggerTime = currentDuration.value,
                    resourceId = adControllerState.resourceId,
                    placeId = adControllerState.placeId,
                )
            }

            is AdControllerState.Loaded -> {
                stateName = "Loaded"
                adParamsData = adControllerState.adParamsData
            }

            is AdControllerState.Loading -> {
                stateName = "Loading"
                adParamsData = adControllerState.adParamsData
            }
        }

        trackDebug(adParamsData, "request_invalid_state", "$source: $stateName")
    }

    /**
     * Sends the load URL with client_time when the ad has one; called once the creative is ready.
     */
    private fun trackLoad(data: AdData) {
        data.trackLoadHttpUrl?.let { trackLoadHttpUrl ->
            val url = trackLoadHttpUrl
                .newBuilder()
                .replaceQuery("client_time", clientTime)
                .build()
            eventsManager.track(url)
        }
    }

    /**
     * Applies caller params through replaceQuery by default, skipping blank keys and blank values:
     * {"a": "1", "": "x", "b": " "} applies only a=1. A null map leaves the builder unchanged.
     */
    private fun HttpUrl.Builder.applyParams(
        params: Map<String, String>?,
        applyParam: HttpUrl.Builder.(String, String) -> Unit = { key, value -> replaceQuery(key, value) },
    ): HttpUrl.Builder {
        return apply {
            params?.asSequence()
                ?.filter { (key, value) ->
                    key.isNotBlank() && !value.isNullOrBlank()
                }
                ?.forEach { (key, value) ->
                    applyParam(key, value)
                }
        }
    }
}
