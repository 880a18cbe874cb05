package pellevan.saykit.feature.support

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.IssueSubmittedLambda

/**
 * The support page: the server's page in a web view. The page calls Support.onResult(submitted)
 * when it is done; closing it otherwise (back) counts as no issue submitted. The result goes to
 * the game once.
 */
class SupportPageActivity : ComponentActivity() {
    @Volatile
    private var submitted = false
    private var reported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sk_support_page)
        val webView = findViewById<WebView>(R.id.sk_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(Page(), "Support")
        if (savedInstanceState == null) webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }

    override fun finish() {
        super.finish()
        if (reported) return
        reported = true
        val holder = AppDependencies.supportCallbackHolder.value
        @Suppress("UNCHECKED_CAST")
        holder.scope.launch(block = IssueSubmittedLambda(holder, submitted, null) as suspend CoroutineScope.() -> Unit)
    }

    /** What the page's script calls; it runs on a web view thread. */
    inner class Page {
        @JavascriptInterface
        fun onResult(isIssueSubmitted: Boolean) {
            submitted = isIssueSubmitted
            runOnUiThread { finish() }
        }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
