/*
 * Three data-free subclasses; a status is told apart only by its class, as no instance carries a
 * field.
 */
package pellevan.saykit.core

/**
 * How an ad place shows fullscreen ads: always (Unrestricted), never (Hidden) or by the delays
 * of its ads group (Grouped).
 */
sealed class AdsPlaceStatus {
    class Unrestricted : AdsPlaceStatus()
    class Hidden : AdsPlaceStatus()
    class Grouped : AdsPlaceStatus()
}
