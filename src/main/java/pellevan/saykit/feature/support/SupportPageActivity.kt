/*
 * Shows the view model's support URL in a web view and gives the page Page under the name Support.
 * The page's onResult stores the answer and closes the screen. Every close, whether by the page or
 * by back, ends in finish, which calls onPageClosed.
 */
package pellevan.saykit.feature.support

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import pellevan.saykit.R
import pellevan.saykit.core.SupportPageViewModel
import pellevan.saykit.core.SupportPageViewModelFactory

/**
 * The support page: the server's page in a web view. The page calls Support.onResult(submitted)
 * when it is done; closing it otherwise (back) counts as no issue submitted. The result goes to
 * the game once (SupportPageViewModel, from SupportPageViewModelFactory).
 */
class SupportPageActivity : ComponentActivity() {
    /**
     * One view model per activity, kept across configuration changes and built by the factory.
     */
    private val model: SupportPageViewModel by viewModels { SupportPageViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sk_support_page)
        val webView = findViewById<WebView>(R.id.sk_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // Support is the name under which the page's script finds Page.
        webView.addJavascriptInterface(Page(), "Support")
        webView.loadUrl(model.url)
    }

    override fun finish() {
        super.finish()
        model.onPageClosed()
    }

    /** What the page's script calls; it runs on a web view thread. */
    inner class Page {
        @JavascriptInterface
        fun onResult(isIssueSubmitted: Boolean) {
            // Set before finish is posted, so onPageClosed, which runs later on the UI thread,
            // sees the page's answer.
            model.submitted = isIssueSubmitted
            runOnUiThread { finish() }
        }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
