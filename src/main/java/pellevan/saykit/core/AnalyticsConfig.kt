package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * How events are uploaded: at most batchSize events a request, a round of requests every
 * sendInterval while the app is in the foreground.
 */
class AnalyticsConfig(
    val batchSize: Int = 50,
    val sendInterval: Duration = 1.seconds,
)
