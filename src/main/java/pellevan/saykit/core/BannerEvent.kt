/*
 * The waterfall is untyped and may be null.
 */
package pellevan.saykit.core

/** A banner event that carries the mediation waterfall of its load. */
interface BannerEvent {
    val waterfall: Any?
}
