package pellevan.saykit.core

/** The server found a store purchase valid: it passes the strict check as well as the lenient one. */
data object StrictMarker : BaseMarker()
