/*
 * Callback for a live-server request; the JSON response may be null.
 */
package pellevan.saykit

fun interface SayKitRequestLiveServerCallback {
    fun onResponse(json: String?)
}
