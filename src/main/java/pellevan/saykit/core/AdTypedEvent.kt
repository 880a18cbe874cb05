/*
 * Lets handlers tell ad events apart by their type string.
 */
package pellevan.saykit.core

/** An event of one ad type, named by type. */
internal interface AdTypedEvent {
    val type: String
}
