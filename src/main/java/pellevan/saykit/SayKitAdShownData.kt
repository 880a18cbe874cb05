package pellevan.saykit

/**
 * An ad shown at time, the formatted current date and time.
 */
data class SayKitAdShownData(
    val time: String,
    val networkName: String,
    val creativeId: String?,
)
