/*
 * Serializes attributions with the shared Gson: toJson gives the bare attribution, and send wraps
 * it with the device id, advertising id, version name and the request count passed in.
 */
package pellevan.saykit.core

import com.adjust.sdk.AdjustAttribution
import com.google.gson.JsonObject

/**
 * The JSON forms of an attribution: the attribution alone, and the request that reports it to the
 * SDK's server with this device's ids and the number of requests sent so far.
 */
class AttributionApi(private val services: AdServicesProvider) {
    fun toJson(attribution: AdjustAttribution): String? = services.gson.toJson(attribution)

    fun send(attribution: AdjustAttribution, requestCount: Int): String = JsonObject().apply {
        addProperty("device_id", services.deviceIdManager.value)
        // The advertising id comes from the app-wide holder, not from services.
        addProperty("idfa", AppDependencies.advertisingIdManager.value.value)
        addProperty("version", services.appInfo.version.name)
        addProperty("request_count", requestCount)
        add("attribution", services.gson.toJsonTree(attribution))
    }.toString()
}
