/*
 * Groups an install's attribution status with its optional campaign and creative.
 */
package pellevan.saykit

/**
 * What attribution found out about this install: its status and, once known, campaign and creative.
 */
class SayKitAttributionData(
    val status: Status,
    val campaign: String?,
    val creative: String?,
) {
    class Status(val text: String)
}
