package pellevan.saykit.core

/**
 * The request headers that LoggingHttpsConnection tracks: the encoding header, whose value names
 * the ad format of the request (full-screen or banner, each under two names), and the type header.
 */
internal object LazyKeys {
    val encodingHeaderKey = lazy { "X-Ad-Format" }
    val typeHeaderKey = lazy { "Content-Type" }
    val fullscreenValue = lazy { "fullscreen" }
    val fullscreenAltValue = lazy { "interstitial" }
    val bannerValue = lazy { "banner" }
    val bannerAltValue = lazy { "mrec" }
}
