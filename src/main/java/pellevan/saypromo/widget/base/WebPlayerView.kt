/*
 * Shows web creatives in a WebView, serving them from local storage through WebViewAssetLoader on
 * the appassets origin and bridging them to native code. Callers set a Callback and optional
 * startup assignments, then call start. start installs the startup script, as a document-start
 * script or inlined into index.html by shouldInterceptRequest, and loads the creative. Page
 * scripts reach native code through the object exposed as SayPromo, which forwards to the
 * Callback. Native code reaches the page through window.sayPromoBridge once onPageFinished sets
 * isReady. pause and resume toggle the visibility pushed to the page, and stop removes the scripts
 * and destroys the view.
 */
package pellevan.saypromo.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.ScriptHandler
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import java.io.ByteArrayInputStream
import java.io.File
import java.nio.charset.Charset
import java.util.Locale

import org.json.JSONObject

import pellevan.saypromo.R
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.common.DeviceInfo
import pellevan.saypromo.getSayPromoServiceLocator
import pellevan.saypromo.manager.ContentSource
import pellevan.saypromo.model.data.LinkData
import pellevan.saypromo.web.WebPlayerJavaScriptInterface

internal abstract class WebPlayerView : WebView {
    /**
     * Visibility reported to the page by setVisibility. It starts false, so a page that finishes
     * before resume is told it is hidden.
     */
    private var isVisible: Boolean = false
    /**
     * Set true by onPageFinished. pause and resume skip the bridge call until then, because the
     * flag they store is sent on page finish anyway.
     */
    internal var isReady: Boolean = false
    /**
     * Global names mapped to raw JavaScript expressions. A LinkedHashMap keeps the caller's order,
     * so the generated statements run in that order.
     */
    private val startupAssignments = LinkedHashMap<String, String?>()
    /**
     * Handles of installed document-start scripts, kept so they can be removed before reinstalling
     * and on stop.
     */
    private val documentStartHandlers = ArrayList<ScriptHandler>()
    /**
     * Script to inline into index.html when document-start scripts are unsupported. While it is
     * null, intercepted responses pass through untouched.
     */
    internal var fallbackStartupScript: String? = null
    private var callback: Callback? = null

    /**
     * Receives everything the page and the WebView report. Every call goes through a nullable
     * reference, so events that arrive while no callback is set are dropped.
     */
    interface Callback {
        fun onAction()
        fun onClick(name: String, params: Map<String, String?>)
        fun onClose()
        fun onError(error: SayPromoThrowable.Web)
        fun onEvent(type: String, name: String, level: String, params: Map<String, String?>)
        fun onOpenLink(data: LinkData?)
    }

    /**
     * In edit mode the constructor returns before touching the service locator, leaving a plain
     * WebView for layout previews.
     */
    constructor(context: Context) : super(context) {
        if (isInEditMode) return

        val sp = context.getSayPromoServiceLocator()
        val deviceInfo = sp.deviceInfo
        val jsParamsParser = sp.jsParamsParser
        val linkMapper = sp.linkMapper
        val filesManager = sp.filesManager
        val deviceAudioInfo = sp.deviceAudioInfo

        // Maps /saypromo/ to the creatives cache, /saypromo_offline/ to the offline creatives
        // directory and /assets/ to app assets, matching the URLs that start builds.
        val assetLoader = buildAssetLoaderRoot(
            context,
            filesManager.creativesCacheDirectory,
            filesManager.offlineCreativesDirectory
        )

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        with(settings) {
            allowFileAccess = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = false
            domStorageEnabled = true
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            pluginState = WebSettings.PluginState.OFF
            saveFormData = false
            savePassword = false
            useWideViewPort = true
            setGeolocationEnabled(false)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setAllowFileAccessFromFileURLs(true)
            // Lets creatives start audio or video without a user gesture.
            mediaPlaybackRequiresUserGesture = false
        }
        webChromeClient = object : WebChromeClient() {
            private var view: View? = null

            // Fullscreen content is added to this view's parent and removed again on hide. The
            // parent must be a ViewGroup or the cast throws.
            override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
                this.view = view
                (parent as ViewGroup).addView(view)
            }

            override fun onHideCustomView() {
                (parent as ViewGroup).removeView(view)
            }

            // Cancels every alert and returns true, so no dialog is shown and the page's alert
            // call returns at once.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult
            ): Boolean {
                result.cancel()
                return true
            }
        }
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // Requests outside the three registered paths get null and are loaded by the
                // WebView as usual.
                val response = assetLoader.shouldInterceptRequest(request.url) ?: return null

                val fallbackStartupScript = fallbackStartupScript ?: return response
                // Only index.html receives the fallback script; every other asset is served
                // exactly as loaded.
                if (request.url?.lastPathSegment != "index.html") return response

                return injectStartupScript(response, fallbackStartupScript)
            }

            // Navigation within the appassets origin stays in the view. Any other URL, including
            // an empty one when the request has none, is handed to the callback as a browser link
            // and blocked here.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url?.toString() ?: ""
                return when {
                    url.startsWith("https://appassets.androidplatform.net/") -> {
                        false
                    }
                    else -> {
                        callback?.onOpenLink(LinkData.Browser(url))
                        true
                    }
                }
            }

            // Marks the view ready, then sends dark mode, device name, locale, the ready signal
            // and the current visibility. evaluateJavascript calls run in order, so the page has
            // its settings before setReady.
            override fun onPageFinished(view: WebView?, url: String?) {
                isReady = true

                setDarkMode()
                setDeviceName(deviceInfo)
                setLocale()
                setReady()
                setVisibility()
            }

            // Reports the load failure to the callback; no retry or other handling happens here.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                val error = SayPromoThrowable.Web("onReceivedError: code=$errorCode, description=$description, url=$failingUrl")
                callback?.onError(error)
            }

            // Returning true tells WebView the app handled the loss, so the app process keeps
            // running. The view is then unusable, and the callback is told so it can react.
            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                val error = SayPromoThrowable.Web("WebView render process gone: didCrash=${detail?.didCrash()}")
                callback?.onError(error)
                return true
            }
        }
        // Exposed to page scripts as window.SayPromo. Each lambda forwards one kind of page
        // message to whatever callback is current at that moment.
        addJavascriptInterface(
            WebPlayerJavaScriptInterface(
                jsParamsParser,
                linkMapper,
                { name, params ->
                    callback?.onClick(name, params)
                },
                {
                    callback?.onClose()
                },
                { type, name, level, params ->
                    callback?.onEvent(type, name, level, params)
                },
                {
                    callback?.onOpenLink(it)
                },
                {
                    // JavaScript interface methods run off the UI thread, so the audio reply is
                    // posted to the view's thread before evaluateJavascript is called.
                    post {
                        setAudioSettings(deviceAudioInfo.getVolume(), deviceAudioInfo.getRingerMode().text)
                    }
                },
                {
                    callback?.onAction()
                },
            ),
            "SayPromo"
        )

        // Gives a transparent background so the creative draws over what is behind the view, and
        // sets the initial scale to 100 percent.
        setBackgroundColor(0)
        setInitialScale(100)
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (isInEditMode) return

        val sp = context.getSayPromoServiceLocator()
        val deviceInfo = sp.deviceInfo
        val jsParamsParser = sp.jsParamsParser
        val linkMapper = sp.linkMapper
        val filesManager = sp.filesManager
        val deviceAudioInfo = sp.deviceAudioInfo

        // The asset roots must match the URL prefixes built in start, exactly as in the other
        // constructor.
        val assetLoader = buildAssetLoaderRoot(
            context,
            filesManager.creativesCacheDirectory,
            filesManager.offlineCreativesDirectory
        )

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        with(settings) {
            allowFileAccess = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = false
            domStorageEnabled = true
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            pluginState = WebSettings.PluginState.OFF
            saveFormData = false
            savePassword = false
            useWideViewPort = true
            setGeolocationEnabled(false)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setAllowFileAccessFromFileURLs(true)
            mediaPlaybackRequiresUserGesture = false
        }
        webChromeClient = object : WebChromeClient() {
            private var view: View? = null

            override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
                this.view = view
                (parent as ViewGroup).addView(view)
            }

            override fun onHideCustomView() {
                (parent as ViewGroup).removeView(view)
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult
            ): Boolean {
                result.cancel()
                return true
            }
        }
        // Routing is identical to the other constructor: fallback injection into index.html,
        // appassets navigation kept, other links sent out, errors reported and state pushed on
        // page finish.
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
            ): WebResourceResponse? {
                val response = assetLoader.shouldInterceptRequest(request.url) ?: return null

                val fallbackStartupScript = fallbackStartupScript ?: return response
                if (request.url?.lastPathSegment != "index.html") return response

                return injectStartupScript(response, fallbackStartupScript)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url?.toString() ?: ""
                return when {
                    url.startsWith("https://appassets.androidplatform.net/") -> {
                        false
                    }
                    else -> {
                        callback?.onOpenLink(LinkData.Browser(url))
                        true
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                isReady = true

                setDarkMode()
                setDeviceName(deviceInfo)
                setLocale()
                setReady()
                setVisibility()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                val error = SayPromoThrowable.Web("onReceivedError: code=$errorCode, description=$description, url=$failingUrl")
                callback?.onError(error)
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                val error = SayPromoThrowable.Web("WebView render process gone: didCrash=${detail?.didCrash()}")
                callback?.onError(error)
                return true
            }
        }
        addJavascriptInterface(
            WebPlayerJavaScriptInterface(
                jsParamsParser,
                linkMapper,
                { name, params ->
                    callback?.onClick(name, params)
                },
                {
                    callback?.onClose()
                },
                { type, name, level, params ->
                    callback?.onEvent(type, name, level, params)
                },
                {
                    callback?.onOpenLink(it)
                },
                {
                    // Posted to the view's thread for the same threading reason as in the other
                    // constructor.
                    post {
                        setAudioSettings(deviceAudioInfo.getVolume(), deviceAudioInfo.getRingerMode().text) }
                },
                {
                    callback?.onAction()
                },
            ),
            "SayPromo"
        )

        setBackgroundColor(0)
        setInitialScale(100)
    }

    /**
     * Records that the creative is hidden and tells the page only if loading has finished;
     * otherwise onPageFinished sends the stored flag later.
     */
    fun pause() {
        isVisible = false
        if (isReady) setVisibility()
    }

    fun resume() {
        isVisible = true
        if (isReady) setVisibility()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Replaces all earlier assignments. They take effect only on the next start, when the script
     * is rebuilt.
     */
    fun setStartupAssignments(assignments: Map<String, String?>) {
        startupAssignments.clear()
        startupAssignments += assignments
    }

    fun start(source: ContentSource) {
        try {
            installDocumentStartScripts()

            val url = when (source) {
                is ContentSource.Storage -> "https://appassets.androidplatform.net/saypromo/${source.resourceId}/index.html"
                is ContentSource.OfflineStorage -> "https://appassets.androidplatform.net/saypromo_offline/${source.offlineType}/${source.creativeId}/index.html"
            }

            loadUrl(url)
        } catch (e: Throwable) {
            val error = SayPromoThrowable.Web("[WebPlayerView][start] ${e.message}")
            callback?.onError(error)
        }
    }

    /**
     * Removes the document-start scripts before destroy releases the WebView. The view must not be
     * started again after this.
     */
    fun stop() {
        documentStartHandlers.forEach { handler ->
            runCatching { handler.remove() }
        }
        documentStartHandlers.clear()

        stopLoading()
        destroy()
    }

    /**
     * Clears old handlers and the fallback first, so repeated start calls do not stack scripts.
     * With no assignments nothing is installed. The script is limited to the appassets origin, so
     * other pages never receive it.
     */
    private fun installDocumentStartScripts() {
        documentStartHandlers.forEach { handler ->
            runCatching { handler.remove() }
        }
        documentStartHandlers.clear()
        fallbackStartupScript = null

        if (startupAssignments.isEmpty()) return

        val script = buildStartupScript(startupAssignments)
        val origins = setOf("https://appassets.androidplatform.net")

        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            documentStartHandlers += WebViewCompat.addDocumentStartJavaScript(this, script, origins)
        } else {
            // Without document-start support the script is inlined into index.html on load
            fallbackStartupScript = script
        }
    }

    /**
     * Reads the whole body in the response's encoding, or utf-8 when none is given, and escapes </
     * so the script cannot close its own element early. It inserts the tag right after the first
     * head tag, or at the very start if there is none. The rebuilt response reports 200 OK with
     * the original headers. Any failure returns the original response.
     */
    private fun injectStartupScript(response: WebResourceResponse, script: String): WebResourceResponse {
        return runCatching {
            val encoding = if (response.encoding.isNullOrBlank()) "utf-8" else response.encoding!!
            val charset = Charset.forName(encoding)
            val html = response.data.bufferedReader(charset).use { it.readText() }
            val injectedTag = "<script>${script.replace("</", "<\\/")}</script>"

            val headOpenRegex = Regex("<head[^>]*>", RegexOption.IGNORE_CASE)
            val headMatch = headOpenRegex.find(html)
            val updatedHtml = when {
                headMatch != null -> {
                    // range.last is the index of the head tag's closing >. For example, in
                    // <html><head lang=x><title> the script lands between lang=x> and <title>.
                    val insertAt = headMatch.range.last + 1
                    html.substring(0, insertAt) + injectedTag + html.substring(insertAt)
                }
                else -> injectedTag + html
            }

            WebResourceResponse(
                response.mimeType ?: "text/html",
                encoding,
                200,
                "OK",
                response.responseHeaders,
                ByteArrayInputStream(updatedHtml.toByteArray(charset))
            )
        }.getOrElse {
            response
        }
    }

    /**
     * Emits one statement per entry in map order, with the value inserted unquoted as JavaScript
     * and a null value becoming an empty object. For example, a to 1 and b to null yield window.a
     * = 1;window.b = {};.
     */
    private fun buildStartupScript(assignments: Map<String, String?>): String {
        val sb = StringBuilder()
        assignments.forEach { (key, value) ->
            val expr = value ?: "{}"
            sb.append("window.").append(key).append(" = ").append(expr).append(";")
        }
        return sb.toString()
    }

    private fun buildAssetLoaderRoot(
        context: Context,
        creativesCacheDirectory: File,
        offlineCreativesDirectory: File
    ): WebViewAssetLoader {
        return WebViewAssetLoader.Builder()
            .addPathHandler("/saypromo/", WebViewAssetLoader.InternalStoragePathHandler(context, creativesCacheDirectory))
            .addPathHandler("/saypromo_offline/", WebViewAssetLoader.InternalStoragePathHandler(context, offlineCreativesDirectory))
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .build()
    }

    /**
     * Like the other bridge setters, calls a function the loaded creative must define on
     * window.sayPromoBridge; the result is ignored.
     */
    internal fun setDarkMode() {
        val darkMode = resources.getBoolean(R.bool.sp_dark_mode)

        evaluateJavascript("window.sayPromoBridge.setDarkMode($darkMode)", null)
    }

    /**
     * Backslashes are escaped before quotes so the name stays inside the single-quoted literal. In
     * the other order, the backslash added before each quote would be doubled again. For example,
     * O'Neil is sent as O\'Neil.
     */
    internal fun setDeviceName(deviceInfo: DeviceInfo) {
        val deviceName = deviceInfo.name.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
        evaluateJavascript("window.sayPromoBridge.setDeviceName('$deviceName')", null)
    }

    internal fun setLocale() {
        // Sends only the language code of the default locale, for example en for en_US.
        evaluateJavascript("window.sayPromoBridge.setLocale('${Locale.getDefault().language}')", null)
    }

    internal fun setReady() {
        evaluateJavascript("window.sayPromoBridge.setReady()", null)
    }

    internal fun setVisibility() {
        // Sends the stored flag, so a pause or resume made before the page was ready is applied
        // here on page finish.
        evaluateJavascript("window.sayPromoBridge.setVisibility($isVisible)", null)
    }

    /**
     * The JSON is passed as a single-quoted string, not an object, using the same
     * backslash-then-quote escaping as setDeviceName. For example, volume 5 and switchState s give
     * {"volume":5,"switchState":"s"}, which needs no escaping.
     */
    private fun setAudioSettings(volume: Int, switchState: String) {
        val jsonObject = JSONObject()
        jsonObject.put("volume", volume)
        jsonObject.put("switchState", switchState)

        val json = jsonObject.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
        evaluateJavascript("window.sayPromoBridge.setAudioSettings('$json')", null)
    }
}
