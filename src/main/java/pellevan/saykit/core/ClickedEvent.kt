/*
 * Wraps a clicked ad as an AdEvent whose equality and hash depend only on that ad, so two events
 * for equal ads compare equal.
 */
package pellevan.saykit.core

internal class ClickedEvent(val ad: ClickedAd) : AdEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ClickedEvent && this.ad == other.ad
    }

    override fun hashCode(): Int {
        return this.ad.hashCode()
    }

    override fun toString(): String = "Clicked(ad=${this.ad})"
}
