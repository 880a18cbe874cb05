/*
 * A singleton holding a fixed empty String; value is a val and is never reassigned.
 */
package pellevan.saykit.core

/**
 * The item groups that an impression's params carry (AdTrackingInfo reads value). No file of the
 * SDK names or sets any, so value stays empty.
 */
internal object ItemGroups {
    val value: String = ""
}
