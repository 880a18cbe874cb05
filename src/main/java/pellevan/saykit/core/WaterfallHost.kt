/*
 * Lets any host with an event logger record a load's waterfall, in its string form, as the first
 * extra.
 */
package pellevan.saykit.core

/** Where the waterfall of a load is reported. */
interface WaterfallHost {
    val eventLogger: EventLogger

    companion object {
        /** Tracks the waterfall under key; a load without one tracks nothing. */
        fun handleWaterfall(host: WaterfallHost, waterfall: Any?, key: String) {
            // A null waterfall returns before the logger is touched.
            waterfall ?: return
            host.eventLogger.track(key, extra1 = waterfall.toString())
        }
    }
}
