/*
 * Tells the skip rules whether a show or an availability check is asking.
 */
package pellevan.saykit.core

/** Why the skip rules are asked: to show an ad, or only whether one is available. */
enum class LoadMode {
    Show,
    Availability,
}
