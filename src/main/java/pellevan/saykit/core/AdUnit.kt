/*
 * Contract for a fullscreen ad slot that takes options, loads, reports readiness, shows, requests
 * and is destroyed, exposing its loaded ad and events.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow

interface AdUnit {
    val adUnitId: String
    val loadedAd: FullscreenAdInfo?
    val events: Flow<Unit>

    fun setOption(key: String, value: Any)
    suspend fun load()
    fun isReady(): Boolean
    suspend fun show(options: ShowOptions)
    suspend fun request(adIdContext: String)
    fun destroy()
}
