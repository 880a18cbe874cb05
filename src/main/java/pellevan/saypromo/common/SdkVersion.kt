/*
 * Sent as the sdk_version query parameter on every server request.
 */
package pellevan.saypromo.common

/** The promo module's own version number. */
class SdkVersion {
    val code: Int = 1
}
