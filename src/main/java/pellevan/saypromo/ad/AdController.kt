/*
 * Sets out the contract of one ad's controller, which also serves the ad screen through
 * AdScreenApi, and the services it is built from. onLoad and onShow each return a result at once
 * and also take a callback. onShow needs an activity launcher to open the screen. onDestroy ends
 * the ad whatever stage it is in.
 */
package pellevan.saypromo.ad

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdLoadResult
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.SayPromoAdShowResult
import pellevan.saypromo.common.AdLoader
import pellevan.saypromo.common.CoroutineContexts
import pellevan.saypromo.manager.AdScreenDataManager
import pellevan.saypromo.manager.CreativePackageManager
import pellevan.saypromo.manager.EventsManager
import pellevan.saypromo.manager.FilesManager
import pellevan.saypromo.platform.AdActivityLauncher
import pellevan.saypromo.screen.AdScreenApi
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.platform.CurrentDuration

/** How long a load may take, download included, before it fails with Timeout. */
internal val TIMEOUT: Duration = 30.seconds

/** One ad's life: load, show once, end. */
interface AdController : AdScreenApi {
    fun onLoad(callback: SayPromoAdLoadCallback): SayPromoAdLoadResult
    fun onShow(launcher: AdActivityLauncher, callback: SayPromoAdShowCallback): SayPromoAdShowResult
    fun onDestroy()

    /**
     * These are the services an implementation draws on: formatting and clock, coroutine contexts,
     * the ad loader, the creative packager, the slot shared with the screen, events and files.
     */
    interface Dependencies {
        val dateTimeFormatter: DateTimeFormatter
        val currentDuration: CurrentDuration
        val coroutineContexts: CoroutineContexts
        val adLoader: AdLoader
        val creativePackageManager: CreativePackageManager
        val adScreenDataManager: AdScreenDataManager
        val eventsManager: EventsManager
        val filesManager: FilesManager
    }
}
