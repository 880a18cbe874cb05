/*
 * Passes show, pause, resume and hide to one OfflineAd, wrapping the activity for show, and
 * exposes that ad's event flow.
 */
package pellevan.saypromo

import android.app.Activity
import kotlinx.coroutines.flow.SharedFlow
import pellevan.saypromo.offline.OfflineAd
import pellevan.saypromo.platform.AdActivityLauncher

/** An offline creative to show; what its screen does comes as events. */
class SayPromoOfflineAd internal constructor(private val ad: OfflineAd) {

    /** Collect before show, so no event is missed. */
    val events: SharedFlow<Event> get() = ad.events

    /** False when another ad is on screen. */
    fun show(activity: Activity): Boolean = ad.show(AdActivityLauncher(activity))

    fun pause() = ad.pause()

    fun resume() = ad.resume()

    fun hide() = ad.hide()

    /**
     * Plain events are objects, so is or == both work; Error is a class so that it can carry its
     * throwable.
     */
    sealed class Event {
        object Displayed : Event()
        object Click : Event()

        /** The creative's own action, such as its buy button. */
        object Action : Event()
        object Hidden : Event()
        class Error(val throwable: Throwable) : Event()
        object Destroyed : Event()
    }
}
