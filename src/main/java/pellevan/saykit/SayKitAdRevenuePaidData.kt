package pellevan.saykit

/**
 * Revenue reported as paid for one ad.
 */
data class SayKitAdRevenuePaidData(
    val adUnitId: String,
    val revenue: Double,
    val networkPlacement: String?,
)
