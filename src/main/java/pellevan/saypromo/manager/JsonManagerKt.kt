/*
 * Turns ad server JSON into AdResponseDto objects and turns a TokenDto into a JSON request string,
 * both inside coroutines that check for cancellation first. The ad response path reads "status"
 * and then either fills every field or builds a not-filled placeholder. Required fields go through
 * getString, which fails when a key is missing, while the opt helpers fall back to null, false or
 * zero. Any failure other than the ones the catch rethrows comes out as a Parse error. The token
 * path writes flat properties and adds a device_info object from sharedJsonManager.
 */
package pellevan.saypromo.manager

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.dto.AdResponseDto
import pellevan.saypromo.model.dto.ResourceDto
import pellevan.saypromo.model.dto.TokenDto
import pellevan.saypromo.util.getAsBoolean
import pellevan.saypromo.util.throwIfSayPromoThrowable
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel
import pellevan.shared.util.trimOrNullIfBlank

/**
 * The object takes its Dependencies members from d, so sharedJsonManager in serializeTokenDto
 * comes from the supplied dependencies.
 */
fun JsonManager(d: JsonManager.Dependencies): JsonManager = object : JsonManager, JsonManager.Dependencies by d {
    override suspend fun deserializeAdDto(data: AdParamsData, json: String): AdResponseDto {
        checkIsActive()
        return try {
            val j = JsonParser.parseString(json).asJsonObject

            // A missing "status" throws here and surfaces as a Parse error. Any present value
            // other than "filled" gives a not-filled response rather than an error.
            if (getString(j, "status") != "filled") {
                notFilledAdResponseDto(j)
            } else {
                AdResponseDto(
                    isFilled = true,
                    requestId = optString(j, "requestId"),
                    creativeId = optString(j, "creativeId"),
                    isDebug = optBoolean(j, "debug"),
                    trackLoadUrl = getString(j, "trackLoadUrl"),
                    trackImpressionUrl = getString(j, "trackImpressionUrl"),
                    trackClickUrl = getString(j, "trackClickUrl"),
                    trackCloseUrl = getString(j, "trackCloseUrl"),
                    trackErrorUrl = getString(j, "trackErrorUrl"),
                    trackEventUrl = getString(j, "trackEventUrl"),
                    templateId = getString(j, "templateId"),
                    templateUrl = getString(j, "templateUrl"),
                    templateSize = optLong(j, "templateSize"),
                    templateSettings = optRawJsonString(j, "templateSettings"),
                    creativeSettings = optRawJsonString(j, "creativeSettings"),
                    resources = parseResourcesDto(j),
                    preferCache = getAsBoolean(optInt(j, "cacheClean"))
                )
            }
        } catch (t: Throwable) {
            // Exceptions first go through throwIfCancel and throwIfSayPromoThrowable. That way a
            // NoFill raised by parseResourcesDto does not have to turn into a Parse error.
            t.throwIfCancel()
            t.throwIfSayPromoThrowable()
            // Everything that still reaches this line, such as a missing required key or a wrong
            // JSON type, is wrapped with the original as the cause.
            throw SayPromoThrowable.Parse(message = "Failed to deserialize json", t)
        }

    }

    // Only the id and debug fields are read from the JSON. Every URL and template field is blank
    // or zero, so callers must check isFilled before using them.
    private fun notFilledAdResponseDto(j: JsonObject): AdResponseDto {
        return AdResponseDto(
            isFilled = false,
            requestId = optString(j, "requestId"),
            creativeId = optString(j, "creativeId"),
            isDebug = optBoolean(j, "debug"),
            trackLoadUrl = "",
            trackImpressionUrl = "",
            trackClickUrl = "",
            trackCloseUrl = "",
            trackErrorUrl = "",
            trackEventUrl = "",
            templateId = "",
            templateUrl = "",
            templateSize = 0L,
            templateSettings = null,
            creativeSettings = null,
            resources = ResourceDto("", "", 0L),
            preferCache = false,
        )
    }

    // For a filled response, an absent "resources" object is reported as NoFill, not as a parse
    // failure. Inside the object, type and url are required but size defaults to 0.
    private suspend fun parseResourcesDto(j: JsonObject): ResourceDto = run {
        checkIsActive()
        optJsonObject(j, "resources")?.let {
            ResourceDto(
                type = getString(it, "type"),
                url = getString(it, "url"),
                size = optLong(it, "size"),
            )
        } ?: throw SayPromoThrowable.NoFill(message = "Creative is empty")
    }

    override suspend fun serializeTokenDto(dto: TokenDto): String {
        checkIsActive()
        val j = JsonObject().apply {
            addProperty("idfa", dto.idfa)
            addProperty("idfv", dto.idfv)
            addProperty("client_time", dto.time)
            addProperty("os", dto.os)
            addProperty("sdk_version", dto.sdkVersion)
            addProperty("version", dto.apiVersion)
            addProperty("bundle", dto.bundle)
            addProperty("device_name", dto.deviceName)
            addProperty("device_os", dto.deviceOs)
            addProperty("locale", dto.locale)
            addProperty("height", dto.height)
            addProperty("width", dto.width)
            add("device_info", sharedJsonManager.serializeSystemInfoToJsonElement())
        }
        return j.toString()
    }
}

/**
 * Returns the element's JSON text, not its string value. For example, {"a":1} becomes the string
 * {"a":1}, and a string value keeps its quotes.
 */
private fun optRawJsonString(j: JsonObject, key: String): String? {
    val el = j.get(key) ?: return null
    if (el.isJsonNull) return null
    return el.toString()
}

private fun getString(j: JsonObject, key: String): String =
    j.get(key).asString

/**
 * optBoolean, optInt and optLong use their default only when the key is absent. A present value of
 * the wrong type still throws.
 */
private fun optBoolean(j: JsonObject, key: String): Boolean =
    j.get(key)?.run { asBoolean } ?: false

private fun optInt(j: JsonObject, key: String): Int =
    j.get(key)?.run { asInt } ?: 0

private fun optLong(j: JsonObject, key: String): Long =
    j.get(key)?.run { asLong } ?: 0L

private fun optJsonObject(j: JsonObject, key: String): JsonObject? {
    val el = j.get(key) ?: return null
    return el.asJsonObject
}

/**
 * A present value is trimmed, or turned to null, by trimOrNullIfBlank, so a blank requestId comes
 * out as null.
 */
private fun optString(j: JsonObject, key: String): String? {
    val el = j.get(key) ?: return null
    return el.asString.trimOrNullIfBlank()
}
