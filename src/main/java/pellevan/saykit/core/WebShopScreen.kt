/*
 * Shows the web shop in a JavaScript-enabled web view and bridges its script to the SDK.
 * Main-frame load errors go to the web-shop service. A result call parses the JSON and hands it to
 * the billing manager on the shared scope. A close call finishes the screen, and a destroy while
 * finishing tells the pay UI that it closed.
 */
package pellevan.saykit.core

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import pellevan.saykit.R

/**
 * The web shop: the server's page in a web view. The page calls SayPay.result(json) with the
 * order it placed and its status, and SayPay.close() to close.
 */
class WebShopScreen : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sk_activity_say_pay_purchase)
        // Throws if the layout lacks sk_web_view.
        val webView = findViewById<WebView>(R.id.sk_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failed subresources are ignored; only the page itself is reported, with its
                // error code, description and address.
                if (request.isForMainFrame) AppDependencies.webShopService.value.reportError("${error.errorCode} ${error.description} ${request.url}")
            }
        }
        webView.addJavascriptInterface(Page(), "SayPay")
        // Throws when the screen is started without EXTRA_URL.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on rotation and other recreation, so onClosed fires only when the screen really
        // ends.
        if (isFinishing) AppDependencies.sayPayUi.value.onClosed()
    }

    /** What the page's script calls; it runs on a web view thread. */
    inner class Page {
        @JavascriptInterface
        fun result(json: String) {
            val arguments = LinkedHashMap<String, Any>()
            // Reads top-level fields only. Primitives become their text, and objects and arrays
            // become their JSON; for example, {"status":"paid","n":2} gives status=paid and n=2. A
            // body that is not a JSON object throws here.
            JsonParser.parseString(json).asJsonObject.entrySet().forEach { (key, value) ->
                arguments[key] = if (value.isJsonPrimitive) value.asString else value.toString()
            }
            // The web view thread only parses; dispatch runs later on the shared scope, so result
            // returns at once.
            AppDependencies.scope.value.launch { ResultDispatcher(AppDependencies.billingManager.value).dispatch(SayPayBrowserResult(arguments)) }
        }

        /**
         * finish is posted to the UI thread because script calls arrive on another thread.
         */
        @JavascriptInterface
        fun close() = runOnUiThread { finish() }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
