/*
 * Callback reporting the outcome of a support action as one success flag.
 */
package pellevan.saykit

fun interface SayKitSupportCallback {
    fun onResult(success: Boolean)
}
