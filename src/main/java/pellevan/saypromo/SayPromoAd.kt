/*
 * Gives the public API of one AdController: load, show and destroy go straight to it, and their
 * results only say whether the call was accepted.
 */
package pellevan.saypromo

import android.app.Activity
import pellevan.saypromo.ad.AdController
import pellevan.saypromo.platform.AdActivityLauncher

/** One promo ad: load it, show it once in its own screen, destroy it when no longer needed. */
class SayPromoAd internal constructor(private val controller: AdController) {

    fun load(callback: SayPromoAdLoadCallback): SayPromoAdLoadResult = controller.onLoad(callback)

    /**
     * Wraps the given activity in a new launcher on each show.
     */
    fun show(activity: Activity, callback: SayPromoAdShowCallback): SayPromoAdShowResult =
        controller.onShow(AdActivityLauncher(activity), callback)

    fun destroy() = controller.onDestroy()
}
