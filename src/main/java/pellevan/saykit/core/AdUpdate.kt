/*
 * Every update exposes the snapshot taken after the change.
 */
package pellevan.saykit.core

/** A change of an ad, carrying its new snapshot. */
interface AdUpdate {
    val data: AdSnapshot
}
