package pellevan.bridge.unity

import android.app.Activity
import android.os.Bundle
import androidx.startup.InitializationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.file.Files
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import server.SdkServer

/** The SDK started against a server replacement (serving config, if given) with the game in the foreground; reads the events the server received. */
class AnalyticsHost(config: String? = null) {
    val server = SdkServer(Files.createTempDirectory("server").also { data ->
        // the remote config that init fetches for this app
        if (config != null) data.resolve("config").toFile().apply { mkdirs() }.resolve("pellevan.saykit.json").writeText(config)
    }, 0).apply { start() }

    init {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("pellevan.saykit.server_url", server.url()) }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        Robolectric.buildActivity(Activity::class.java).setup()
        ShadowLooper.idleMainLooper()
    }

    /** Lets seconds of foreground time pass. */
    fun play(seconds: Long) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds))
        ShadowLooper.idleMainLooper()
    }

    fun init() {
        SayKitBridge.initIfNeeded("{}", null)
        repeat(100) { if (!SayKitBridge.isInitialized()) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
    }

    /** The game's events received (not the SDK's own sk_ ones), once at least count have arrived (or after 5 s). */
    fun events(count: Int): List<JsonObject> {
        fun received() = server.events().map { JsonParser.parseString(it).asJsonObject }.filterNot { it["event"].asString.startsWith("sk_") }
        repeat(100) { if (received().size < count) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        return received()
    }

    fun event(name: String, count: Int): JsonObject = events(count).first { it["event"].asString == name }
}

/** param1..3 of an event. */
val JsonObject.params get() = listOf(this["param1"].asLong, this["param2"].asLong, this["param3"].asLong)
