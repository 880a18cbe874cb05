/*
 * Each method turns one game report into a single eventLogger.track call, naming the event,
 * widening numbers to the long params and putting strings in extra1 and extra2. The logger and the
 * system info come from the dependencies object the class delegates to, so it keeps no state of
 * its own.
 */
package pellevan.saykit.core

import android.os.Process
import android.os.SystemClock
import pellevan.saykit.SayKitItemSourceType

/**
 * Sends the game's screen, tutorial, item, app-loaded and memory events.
 */
class GameEventsTracker(dependencies: GameEventsTrackerDependencies) : GameEventsTrackerDependencies by dependencies {

    /**
     * The caller's number is widened to long as param1; the screen name goes as extra1.
     */
    fun trackScreen(screen: String, param1: Int) =
        eventLogger.track("screen", param1.toLong(), extra1 = screen)

    fun trackTutorialStep(name: String, step: String) =
        eventLogger.track("tutorial_step", extra1 = name, extra2 = step)

    fun trackTutorialCompleted() = eventLogger.track("tutorial_completed")

    /** param1 is the number now owned, param2 the source's code; the params JSON goes as extra2. */
    fun trackItem(name: String, ownedItems: Int, sourceType: SayKitItemSourceType, paramsJson: String) =
        eventLogger.track("item", ownedItems.toLong(), sourceType.code.toLong(), extra1 = name, extra2 = paramsJson)

    fun trackItemLoss(name: String, ownedItems: Int, sourceType: SayKitItemSourceType, paramsJson: String) =
        eventLogger.track("item_loss", ownedItems.toLong(), sourceType.code.toLong(), extra1 = name, extra2 = paramsJson)

    /** param1: milliseconds from the start of the process until the game says it has loaded. */
    fun trackApplicationLoaded() =
        eventLogger.track("app_loaded", SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())

    /** param1 and param2: free and total device memory in MiB. */
    fun trackAvailableMemory() {
        val ram = systemInfo.calculateRam()
        // 1048576 is 1024 × 1024 bytes and integer division truncates, so 3.5 GiB free reports
        // 3584 and under 1 MiB reports 0.
        eventLogger.track("available_memory", ram.free / 1048576L, ram.total / 1048576L)
    }
}
