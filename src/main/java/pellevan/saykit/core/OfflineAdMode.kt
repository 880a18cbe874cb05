/*
 * Each mode carries its config code, and of() scans the entries in order. For example, of(2) gives
 * Interactive and of(7) gives Disabled.
 */
package pellevan.saykit.core

/** The config's offline-ad mode, by its code; an unknown code turns offline ads off. */
internal enum class OfflineAdMode(val code: Int) {
    Disabled(0),
    Simple(1),
    Interactive(2),
    InteractiveAll(3);

    companion object {
        fun of(code: Int): OfflineAdMode = entries.firstOrNull { it.code == code } ?: Disabled
    }
}
