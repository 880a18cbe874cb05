/*
 * Passes a banner event's waterfall to the shared waterfall handler, tagged with the
 * sk_banner_waterfall name.
 */
package pellevan.saykit.core

import pellevan.saykit.core.BannerEvent
import pellevan.saykit.core.WaterfallHost

internal class BannerWaterfallCollector(
    private val host: WaterfallHost,
) {
    suspend fun collect(event: BannerEvent) {
        WaterfallHost.handleWaterfall(host, event.waterfall, "sk_banner_waterfall")
    }
}
