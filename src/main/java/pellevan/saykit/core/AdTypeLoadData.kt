/*
 * Rebuilds AdTypeViewModel's items from adRepository's impression counts, one debug row per
 * fullscreen kind.
 */
package pellevan.saykit.core

/**
 * Fills an ads page's rows: for ADS_SHOWN, each kind of fullscreen ad with its impressions in this
 * session and in all.
 */
internal fun AdTypeViewModel.adTypeLoadData(type: Setting) {
    items.value = when (type) {
        Setting.ADS_SHOWN -> FullscreenAdType.entries.map {
            // The pair's order matters: first is this session's count, second is the count over
            // all time.
            val (session, total) = adRepository.shown(it)
            DebugItem("shown_${it.code}", it.name, "$session in this session, $total in all", null)
        }
    }
}
