/*
 * Adds an activity monitor to the process's instrumentation. The monitor sees every activity start
 * and passes on the address of each http or https view intent.
 */
package pellevan.saykit.feature.ad.fullscreen.external

import android.app.ActivityThread
import android.app.Instrumentation
import android.content.Intent

/**
 * Watches the activities that the app starts for a web address opened outside it (an ad's
 * click-through to the browser) and hands each address on.
 */
object InstrumentationHook {
    fun install(listener: (String) -> Unit) {
        // With no current activity thread or instrumentation, nothing is installed and no error is
        // raised.
        val instrumentation = ActivityThread.currentActivityThread()?.instrumentation ?: return
        instrumentation.addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
                val url = intent.data
                if (intent.action == Intent.ACTION_VIEW && (url?.scheme == "http" || url?.scheme == "https")) listener(url.toString())
                // Returning null lets each start go ahead normally instead of being intercepted.
                return null
            }
        })
    }
}
