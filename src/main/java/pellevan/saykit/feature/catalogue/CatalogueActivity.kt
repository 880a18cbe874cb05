/*
 * Shows a catalogue page in a JavaScript-enabled web view. The page's script can report a shown
 * catalogue to the shared sayCatalogue and can close the screen. The launching intent supplies the
 * address and may ask to bypass the cache.
 */
package pellevan.saykit.feature.catalogue

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies

/**
 * The Say catalogue: the server's page in a web view. The page calls Catalogue.onShown(id) once
 * it shows a catalogue, and Catalogue.onClose() to close.
 */
class CatalogueActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the support page layout, which must contain sk_web_view.
        setContentView(R.layout.sk_support_page)
        val webView = findViewById<WebView>(R.id.sk_web_view)!!
        webView.settings.javaScriptEnabled = true
        // LOAD_NO_CACHE fetches everything from the network; without the flag the default cache
        // rules apply.
        if (intent.getBooleanExtra(EXTRA_FORCE_REFRESH, false)) webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Setting a plain client keeps links loading inside this web view instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(Page(), "Catalogue")
        // Throws when the screen is started without EXTRA_URL.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }

    /** What the page's script calls; it runs on a web view thread. */
    inner class Page {
        @JavascriptInterface
        fun onShown(catalogId: String) = AppDependencies.sayCatalogue.value.onShown(catalogId)

        /**
         * finish is posted to the UI thread because script calls arrive on another thread.
         */
        @JavascriptInterface
        fun onClose() = runOnUiThread { finish() }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_FORCE_REFRESH = "force_refresh"
    }
}
