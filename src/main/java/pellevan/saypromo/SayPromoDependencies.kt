/*
 * SayPromoServiceLocator extends this, so the locator itself supplies both entry points.
 */
package pellevan.saypromo

import pellevan.saypromo.ad.AdController

/** The module's public parts as the locator builds them. */
interface SayPromoDependencies {
    val sayPromo: SayPromo
    val sayPromoOffline: SayPromoOffline

    /**
     * SayPromo.createAd calls this once for each new ad.
     */
    fun createAdControllerDependencies(): AdController.Dependencies
}
