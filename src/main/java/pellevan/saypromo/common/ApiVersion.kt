/*
 * Sent as the version query parameter on every server request.
 */
package pellevan.saypromo.common

/** The version of the ad server's protocol that this module speaks. */
class ApiVersion {
    val value: String = "1"
}
