package pellevan.saykit.core

/** The server found a store purchase invalid: it passes neither check. */
data object LenientMarker : BaseMarker()
