/*
 * Two payment places; all() returns a new array each call, for Java callers.
 */
package pellevan.saykit.core

/** Where the game asks a purchase to be paid (an offer's payment options): at the store or in the web shop. */
enum class PaymentPlatform {
    Platform,
    SayPay;

    companion object {
        @JvmStatic
        fun all(): Array<PaymentPlatform> = entries.toTypedArray()
    }
}
