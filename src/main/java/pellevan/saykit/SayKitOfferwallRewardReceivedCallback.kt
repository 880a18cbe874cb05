/*
 * Single-method callback receiving an offerwall reward as a JSON string.
 */
package pellevan.saykit

fun interface SayKitOfferwallRewardReceivedCallback {
    fun onRewardReceived(json: String)
}
