/*
 * Two skip checks answer the same question by different keys: one by placement name, the other by
 * a nullable place plus online state.
 */
package pellevan.saykit.core

import kotlin.time.Duration

/** The skip rules the fullscreen ads ask before they show or report availability. */
internal interface FullscreenSkipApi {
    fun checkSkipByPlacement(placement: String, inPlayTime: Duration, loadMode: LoadMode, isOffline: Boolean): SkipResult

    fun checkSkipByPlace(place: String?, isOnline: Boolean, inPlayTime: Duration, loadMode: LoadMode, isOffline: Boolean): SkipResult
}
