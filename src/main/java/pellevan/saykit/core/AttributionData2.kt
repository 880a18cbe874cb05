package pellevan.saykit.core

/**
 * What the attribution source reported for this install, as it is stored: missing fields are
 * empty strings.
 */
data class AttributionData2(
    val network: String,
    val campaign: String,
    val adgroup: String,
    val creative: String,
    val clickLabel: String,
    val trackerToken: String,
    val trackerName: String,
    val fbInstallReferrer: String,
)
