/*
 * Holds the offer JSON and two state flows, both starting at null. loadOfferStep does the parsing,
 * and its caller publishes the result.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The offer the game passes with a purchase (purchaseProduct's offer, a ProductOffer in JSON):
 * OfferLoadCoroutine publishes the app's version name, then reads the offer on the background
 * dispatcher into stateFlow (null without one, or when it is no offer).
 */
internal class OfferViewModel(
    private val json: String?,
    private val gson: Gson,
    val coroutineContexts: ConfigProvider,
    val appVersionName: AppVersionWithSegment,
) {
    val versionName = MutableStateFlow<String?>(null)
    val stateFlow = MutableStateFlow<ProductOffer?>(null)

    /**
     * runCatching turns any parse failure, including malformed JSON, into null, which is the same
     * result as having no JSON.
     */
    fun loadOfferStep(): ProductOffer? =
        json?.let { runCatching { gson.fromJson<ProductOffer>(it, ConfigTypeToken().type) }.getOrNull() }
}
