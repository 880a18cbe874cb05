/*
 * Holds header names and encoding values as Lazy instances. Each String is created on the first
 * read of value, and callers read them through value.
 */
package pellevan.saykit.core

/**
 * The request headers that LoggingHttpsConnection tracks, by the names its fields give them (the
 * content encoding and the content type), and the encoding values it lists, as their names say
 * (full-screen or banner, each under two names).
 */
internal object LazyKeys {
    val encodingHeaderKey = lazy { "Content-Encoding" }
    val typeHeaderKey = lazy { "Content-Type" }
    val fullscreenValue = lazy { "fullscreen" }
    val fullscreenAltValue = lazy { "interstitial" }
    val bannerValue = lazy { "banner" }
    val bannerAltValue = lazy { "mrec" }
}
