/*
 * A fun interface, so a Kotlin lambda converts to it; json may be null.
 */
package pellevan.bridge.unity

fun interface SayKitBridgeRequestLiveServerCallback {
    fun invoke(json: String?)
}
