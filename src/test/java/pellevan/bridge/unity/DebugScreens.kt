/*
 * Lets a debug test run the app's real work and then inspect its screens as plain views. The view
 * tree is flattened depth-first, visible text is picked out, and a label leads to the clickable
 * element that owns it, with RecyclerViews scrolled when the label is off screen. The SDK can be
 * started against a config file the test may rewrite afterwards. A bridge callback built as a
 * dynamic proxy records only the names of the calls it receives.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import pellevan.saykit.core.RemoteConfigManager

/** Helpers of the debug tests: the app's own work runs, then the screens are read as a user sees them. */
internal object DebugScreens {
    /**
     * Five rounds of draining the main looper, 20 ms apart, give work passed between background
     * threads and the main thread time to come back.
     */
    fun idle() = repeat(5) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    fun texts(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The row that takes a tap on this text, as a finger's tap would find it; lists scroll to it. */
    fun row(activity: Activity, text: String): View {
        fun shown() = views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        // When no visible TextView matches, each RecyclerView in turn is scrolled through every
        // position until the text shows. firstNotNullOf throws if no list ever shows it, and every
        // list needs an adapter.
        val view = shown() ?: views(activity.window.decorView).filterIsInstance<RecyclerView>().firstNotNullOf { list ->
            (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { list.scrollToPosition(it); idle(); shown() }
        }
        // The walk starts at the text view itself and climbs through its parents to the first view
        // with a click listener. It throws if neither the view nor any ancestor has one.
        return generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    /** Starts the server with this config and the SDK on it; returns its callback once the config is in, and the server's config file. */
    fun initWithServerConfig(json: String): Pair<ServerSupport.Recorder, File> {
        val data = Files.createTempDirectory("server")
        val config = data.resolve("config").toFile().apply { mkdirs() }.resolve("pellevan.saykit.json")
        config.writeText(json)
        // The server is started on the folder that already holds the config.
        ServerSupport.start(data, "1.0")
        val callback = ServerSupport.Recorder()
        SayKitBridge.setCallback(callback)
        Robolectric.buildActivity(Activity::class.java).setup()
        SayKitBridge.initIfNeeded("{}", null)
        // the start's reload ends by deleting the configs of other app versions: a test writes its own after it
        assertTrue(ServerSupport.await { callback.configPaths.size == 1 && !RemoteConfigManager.isLoading })
        // The returned File is the one the server serves, so a test can change the served config.
        return callback to config
    }

    /** A bridge callback that records the names of the calls it gets. */
    fun recordingCallback(calls: MutableList<String>) = Proxy.newProxyInstance(
        SayKitBridgeCallback::class.java.classLoader, arrayOf(SayKitBridgeCallback::class.java)
    ) { _, method, _ -> calls += method.name; null } as SayKitBridgeCallback
}
