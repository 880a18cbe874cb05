/*
 * Builds a JSON description of the device from SystemInfo, either as a Gson tree or as text. The
 * device fields come from SystemInfo's lazy value, while screen and memory are measured again on
 * every call.
 */
package pellevan.shared.manager

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import pellevan.shared.platform.SystemInfo

/**
 * Gson serialization of the shared models.
 */
class JsonManager(private val dependencies: Dependencies) {

    interface Dependencies {
        val systemInfo: SystemInfo
    }

    /**
     * Used only to turn the tree into text.
     */
    private val gson = Gson()

    /**
     * The device, its screen and its memory as measured now, e.g.
     * {"manufacturer":"Google","model":"Pixel 8","os":"Android 15","screen_width":1080,
     * "screen_height":2400,"dpi":420,"ram_total":8000000000,"ram_free":3000000000}.
     */
    fun serializeSystemInfoToJsonElement(): JsonElement {
        val systemInfo = dependencies.systemInfo
        val device = systemInfo.device
        // Screen and memory are measured now, so two calls may give different sizes or free
        // memory, for example after a rotation.
        val screen = systemInfo.calculateScreen()
        val ram = systemInfo.calculateRam()
        // Numbers are added as JSON numbers, not strings, so ram_total keeps its full long value.
        return JsonObject().apply {
            addProperty("manufacturer", device.manufacturer)
            addProperty("model", device.model)
            addProperty("os", device.os)
            addProperty("screen_width", screen.width)
            addProperty("screen_height", screen.height)
            addProperty("dpi", screen.dpi)
            addProperty("ram_total", ram.total)
            addProperty("ram_free", ram.free)
        }
    }

    /**
     * The same object as compact text, measured again on each call.
     */
    fun serializeSystemInfoToString(): String = gson.toJson(serializeSystemInfoToJsonElement())
}
