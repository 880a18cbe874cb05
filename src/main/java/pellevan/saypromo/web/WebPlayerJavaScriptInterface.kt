/*
 * Connects a creative's JavaScript calls to Kotlin callbacks. Each method turns null arguments
 * into empty strings, parses JSON parameter strings with JsParamsParser and forwards the result to
 * a lambda given at construction. WebView calls these methods on its own background thread, so the
 * lambdas must not assume the main thread.
 */
package pellevan.saypromo.web

import android.webkit.JavascriptInterface
import pellevan.saypromo.common.JsParamsParser
import pellevan.saypromo.common.LinkMapper
import pellevan.saypromo.model.data.LinkData

/**
 * The object a creative's page reaches as window.SayPromo. Params come as JSON objects; a link
 * to open as {"type", "packageName", "browser", "mediationDeeplink"}.
 */
internal class WebPlayerJavaScriptInterface(
    private val jsParamsParser: JsParamsParser,
    private val linkMapper: LinkMapper,
    private val onClick: (name: String, params: Map<String, String?>) -> Unit,
    private val onClose: () -> Unit,
    private val onEvent: (event: String, extra: String, origin: String, params: Map<String, String?>) -> Unit,
    private val onOpenLink: (LinkData?) -> Unit,
    private val onAudio: () -> Unit,
    private val onAction: () -> Unit,
) {
    @JavascriptInterface
    fun click(name: String?, params: String?) = onClick(name.orEmpty(), jsParamsParser.parse(params))

    @JavascriptInterface
    fun close() = onClose()

    @JavascriptInterface
    fun event(event: String?, extra: String?, origin: String?, params: String?) =
        onEvent(event.orEmpty(), extra.orEmpty(), origin.orEmpty(), jsParamsParser.parse(params))

    @JavascriptInterface
    fun openLink(link: String?) {
        // The link arrives as one JSON object, and its fields are read out of the parsed map. An
        // absent field gives null to LinkMapper, which may then return null.
        val fields = jsParamsParser.parse(link)
        onOpenLink(linkMapper.map(fields["type"], fields["packageName"], fields["browser"], fields["mediationDeeplink"]))
    }

    /** The page asks for the volume and ringer mode; they come back through setAudioSettings. */
    @JavascriptInterface
    fun requestAudioSettings() = onAudio()

    @JavascriptInterface
    fun action() = onAction()
}
