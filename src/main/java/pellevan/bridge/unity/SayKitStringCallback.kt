/*
 * A single-method interface over a nullable string, so a lambda can implement it.
 */
package pellevan.bridge.unity

fun interface SayKitStringCallback {
    fun invoke(value: String?)
}
