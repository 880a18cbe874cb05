/*
 * OfflineAd forwards its owner's pause, resume and hide calls here while a controller is set.
 */
package pellevan.saypromo.offline

/** The screen of an offline ad, as the ad's owner may steer it. */
interface OfflineAdActivityController {
    fun pause()
    fun resume()
    fun hide()
}
