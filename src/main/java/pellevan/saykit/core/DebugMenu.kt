/*
 * install keeps only the known trigger names and records whether shaking is on. The first time a
 * non-empty set arrives, it stores that set and registers lifecycle callbacks on the main thread.
 * From then on, each activity start attaches the chosen triggers, and stopping the activity that
 * holds the shake callback releases the sensor.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.hardware.SensorManager
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.launch
import pellevan.saykit.R
import pellevan.saykit.feature.debug.DebugMenuActivity

/**
 * Opens the debug menu through the triggers that the config names in debugMenuTriggers:
 * "button" puts the floating DebugButton on every started activity; "shake" listens to the
 * accelerometer while an activity is started; "tap" opens it on three quick taps on any activity.
 * Other names are ignored.
 */
class DebugMenu(private val deps: AdServicesProvider) : ActivityCallbacks {
    private val button = DebugButton(deps)
    // the shake detector and the sensor manager, built when the shake trigger first needs them
    private val sensorHolder = SensorHolder(deps)

    /**
     * Volatile because install writes it on the caller's thread while onStarted reads it on the
     * main thread.
     */
    @Volatile
    private var triggers: Set<String> = emptySet()

    /**
     * Weakly keyed set of the activities that already have the tap callback, so a restart does not
     * wrap the window callback twice and a destroyed activity can still be collected.
     */
    private val withTapCount = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    /**
     * Called by init with the config's triggers. The triggers are installed on the main thread,
     * and the activity started before init gets its trigger then too.
     */
    fun install(debugMenuTriggers: List<String>) {
        val chosen = debugMenuTriggers.filter { it == TRIGGER_BUTTON || it == TRIGGER_SHAKE || it == TRIGGER_TAP }.toSet()
        // Set before the early return, so the shake flag follows every call, even after the
        // triggers are fixed.
        deps.debugSettings.shakeEnabled.value = TRIGGER_SHAKE in chosen
        // Only the first non-empty set is applied, and later calls can neither change nor clear
        // the triggers. For ["shake", "foo"] the chosen set is {shake}.
        if (chosen.isEmpty() || triggers.isNotEmpty()) return
        triggers = chosen
        deps.scope.launch(deps.coroutineContexts.main) {
            (deps.context.value as Application).registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks(this@DebugMenu))
            deps.activityRegistry.activityReference?.get()?.let { onStarted(it) }
        }
    }

    fun open(from: Activity) {
        from.startActivity(Intent(from, DebugMenuActivity::class.java))
    }

    override fun onStarted(activity: Activity) {
        // The menu's own activity gets no trigger, so the menu cannot be opened on top of itself.
        if (activity is DebugMenuActivity) return
        if (TRIGGER_BUTTON in triggers) {
            // the one button moves to the activity that started
            DetachViewJob(button) { open(activity) }.run(activity)
            // Named, so that accessibility services can tell the button.
            button.button?.contentDescription = activity.getString(R.string.sk_debug_menu_title)
        }
        if (TRIGGER_TAP in triggers && withTapCount.add(activity)) {
            WindowCallbackInstaller.install(activity, TimedState(TapCallback(this, activity)))
        }
        if (TRIGGER_SHAKE in triggers) {
            sensorHolder.callback = ShakeCallback(this, activity)
            (sensorHolder.sensorManager.value as SensorManager?)?.let { (sensorHolder.shakeDetector.value as ShakeDetector).register(it) }
        }
    }

    override fun onStopped(activity: Activity) {
        // The sensor is listened to only while the activity that asked for it is started.
        if (sensorHolder.callback?.state === activity) {
            sensorHolder.callback = null
            (sensorHolder.shakeDetector.value as ShakeDetector).unregister()
        }
    }

    companion object {
        const val TRIGGER_BUTTON = "button"
        const val TRIGGER_SHAKE = "shake"
        const val TRIGGER_TAP = "tap"
    }
}
