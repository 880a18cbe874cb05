/*
 * Hooks SDK startup into AndroidX App Startup so the process Application reaches AppDependencies,
 * ordered after the lifecycle initializer.
 */
package pellevan.saykit

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer
import pellevan.saykit.core.AppDependencies

/**
 * Started by the app's startup provider: hands the Application to the SDK before any screen runs.
 */
class SayKitInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The context is cast to its application context, so the SDK gets the Application rather
        // than whatever context started it.
        AppDependencies.start(context.applicationContext as Application)
    }

    // AppDependencies.start observes the process lifecycle, which must be set up first.
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(ProcessLifecycleInitializer::class.java)
}
