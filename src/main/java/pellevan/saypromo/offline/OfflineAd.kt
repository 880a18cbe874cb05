/*
 * Wraps one cached creative for display. show registers the ad and its settings with
 * AdScreenDataManager, then starts the ad activity. The screen then reports back through the
 * AdScreenApi methods: display, link and action reports become events on the events flow, and
 * clicks and page events are only tracked as debug events. Hidden, destroyed and error first clear
 * the manager, then emit. pause, resume and hide reach the screen only while a controller is set;
 * with none set they do nothing and return null.
 */
package pellevan.saypromo.offline

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import pellevan.saypromo.SayPromo
import pellevan.saypromo.SayPromoOfflineAd
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.manager.AdScreenDataManager
import pellevan.saypromo.manager.ContentSource
import pellevan.saypromo.manager.EventsManager
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.data.OfflineCreativeEntry
import pellevan.saypromo.platform.AdActivityLauncher
import pellevan.saypromo.screen.AdScreenApi
import pellevan.shared.platform.CurrentDuration

/**
 * A cached creative shown without network: its screen's reports become events, and its owner can
 * pause, resume or hide the screen while it is open.
 */
class OfflineAd(
    private val entry: OfflineCreativeEntry,
    private val adScreenDataManager: AdScreenDataManager,
    private val eventsManager: EventsManager,
    currentDuration: CurrentDuration,
) : AdScreenApi {

    /**
     * Built once at construction, so every debug event of this ad carries the time the ad was
     * created, not the time it was shown.
     */
    private val params = AdParamsData(currentDuration.value, entry.creativeId, PLACE_ID)
    /**
     * No replay: an event emitted while nobody collects is lost. When a slow collector leaves all
     * 64 slots full, tryEmit drops the event instead of suspending.
     */
    private val mutableEvents = MutableSharedFlow<SayPromoOfflineAd.Event>(extraBufferCapacity = 64)
    val events: SharedFlow<SayPromoOfflineAd.Event> = mutableEvents

    /**
     * Volatile, so a controller set on one thread is seen by pause, resume or hide called on
     * another.
     */
    @Volatile
    private var activityController: OfflineAdActivityController? = null

    fun setActivityController(controller: OfflineAdActivityController?) {
        activityController = controller
    }

    /** False when another ad is on screen. */
    fun show(launcher: AdActivityLauncher): Boolean {
        val source = ContentSource.OfflineStorage(entry.creativeType, entry.creativeId)
        // A missing settings string is passed on as an empty JSON object, "{}". A refused set
        // leaves the launcher untouched and tracks nothing.
        if (!adScreenDataManager.set(this, source, entry.creativeSettings ?: "{}", entry.templateSettings ?: "{}")) {
            return false
        }
        // This runs only after the slot is taken, so a refused show logs no start.
        eventsManager.trackDebug(params, "offline_ad_start", entry.creativeId)
        launcher.show()
        return true
    }

    fun pause() = activityController?.pause()

    fun resume() = activityController?.resume()

    fun hide() = activityController?.hide()

    override fun onOpenLink() = emit(SayPromoOfflineAd.Event.Click)

    override fun onAction() = emit(SayPromoOfflineAd.Event.Action)

    /**
     * A click is only tracked; the Click event the owner sees comes from onOpenLink.
     */
    override fun onClick(origin: String, params: Map<String, String>?) {
        eventsManager.trackDebug(this.params, "offline_ad_click", origin)
    }

    override fun onEvent(event: String, extra: String, origin: String, params: Map<String, String>?) {
        eventsManager.trackDebug(this.params, "offline_ad_event", "$event $extra $origin")
    }

    override fun onDisplayed() = emit(SayPromoOfflineAd.Event.Displayed)

    override fun onHidden() = end(SayPromoOfflineAd.Event.Hidden)

    override fun onDestroyed() = end(SayPromoOfflineAd.Event.Destroyed)

    override fun onError(web: SayPromoThrowable.Web) = end(SayPromoOfflineAd.Event.Error(web))

    /**
     * The manager is cleared before the event goes out, so the slot is already free when a
     * collector reacts to the end, for example by showing the next ad.
     */
    private fun end(event: SayPromoOfflineAd.Event) {
        adScreenDataManager.clear()
        emit(event)
    }

    private fun emit(event: SayPromoOfflineAd.Event) {
        mutableEvents.tryEmit(event)
    }

    /** The offline entry point runs on the same shared helpers as the module's. */
    interface Dependencies : SayPromo.Dependencies

    private companion object {
        const val PLACE_ID = "offline"
    }
}
