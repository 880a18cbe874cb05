package pellevan.saypromo.model.data

import kotlin.time.Duration

/** One load request: when it started, the ad's local id and its placement. */
class AdParamsData(
    val triggerTime: Duration,
    val resourceId: String,
    val placeId: String,
) {
    /** Set when the server marks the ad as debug; its debug events then go to the server too. */
    @Volatile
    var isDebug: Boolean = false
}
