/*
 * A suspending sink, so an implementation may suspend while it applies an update.
 */
package pellevan.saykit.core

/** Takes updates of a named ad state (null clears it). */
internal interface AdStateBusAdapter {
    suspend fun update(named: NamedBase?)
}
