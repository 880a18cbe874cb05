package pellevan.bridge.unity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowLooper

/** Helpers of the debug tests: the app's own work runs, then the screens are read as a user sees them. */
internal object DebugScreens {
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
        val view = shown() ?: views(activity.window.decorView).filterIsInstance<RecyclerView>().firstNotNullOf { list ->
            (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { list.scrollToPosition(it); idle(); shown() }
        }
        return generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    /** A bridge callback that records the names of the calls it gets. */
    fun recordingCallback(calls: MutableList<String>) = Proxy.newProxyInstance(
        SayKitBridgeCallback::class.java.classLoader, arrayOf(SayKitBridgeCallback::class.java)
    ) { _, method, _ -> calls += method.name; null } as SayKitBridgeCallback
}
