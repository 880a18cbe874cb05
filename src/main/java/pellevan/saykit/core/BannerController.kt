/*
 * Both calls are commands that return nothing, so a caller gets no report of the outcome.
 */
package pellevan.saykit.core

/** Puts the banner on the screen and takes it off; AdBannerCoordinator does it. */
interface BannerController {
    fun showBanner()

    fun hideBanner()
}
