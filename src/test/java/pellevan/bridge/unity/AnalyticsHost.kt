/*
 * Fixture for analytics tests. The constructor starts the server on a temp folder, writing the
 * remote config file only when config is not null. It brings up a foreground activity but leaves
 * the SDK uninitialised, so tests can track events first. init() then starts the SDK and waits for
 * it. events() reduces the server's raw JSON lines to the game's own events.
 */
package pellevan.bridge.unity

import android.app.Activity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.file.Files
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

/** The SDK against the server stand-in (serving config, if given) with the game in the foreground; reads the events the server received. */
class AnalyticsHost(config: String? = null) {
    val server = ServerSupport.start(Files.createTempDirectory("server").also { data ->
        if (config != null) data.resolve("config").toFile().apply { mkdirs() }.resolve("pellevan.saykit.json").writeText(config)
    }, "1.4.0")

    init {
        Robolectric.buildActivity(Activity::class.java).setup()
        ShadowLooper.idleMainLooper()
    }

    fun init() {
        SayKitBridge.initIfNeeded("{}", null)
        // The await result is not asserted here. A slow init shows up later as events that never
        // arrive.
        ServerSupport.await { SayKitBridge.isInitialized() }
    }

    /** Lets seconds of foreground time pass. */
    fun play(seconds: Long) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds))
        // The clock moves first, then the looper drains, so delayed main-thread tasks that became
        // due run now.
        ShadowLooper.idleMainLooper()
    }

    /** The game's events received (not the SDK's own sk_ ones), once at least count have arrived (or after 5 s). */
    fun events(count: Int): List<JsonObject> {
        // received() re-parses every line the server holds on each call. If count is never
        // reached, the wait ends and whatever arrived is returned.
        fun received() = server.events().map { JsonParser.parseString(it).asJsonObject }.filterNot { it["event"].asString.startsWith("sk_") }
        ServerSupport.await { received().size >= count }
        return received()
    }

    /**
     * first() throws when no returned event has that name.
     */
    fun event(name: String, count: Int): JsonObject = events(count).first { it["event"].asString == name }
}

/** param1..3 of an event. */
val JsonObject.params get() = listOf(this["param1"].asLong, this["param2"].asLong, this["param3"].asLong)
