/*
 * Shows the controller's profile URL in a web view with JavaScript on, and gives the page Page
 * under the name Profile. Every way out, whether the page's close or back, goes through finish,
 * which tells the controller once.
 */
package pellevan.saykit.feature.login

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import pellevan.saykit.R
import pellevan.saykit.core.ProfileController
import pellevan.saykit.core.ServicesViewModelFactory

/**
 * The signed-in player's profile: the server's page in a web view; the page's Profile.onClose()
 * (or back) closes it. Its ProfileController comes from ServicesViewModelFactory.
 */
class ProfileActivity : ComponentActivity() {
    private lateinit var controller: ProfileController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the same controller across configuration changes of this
        // activity.
        controller = ViewModelProvider(this, ServicesViewModelFactory())[ProfileController::class.java]
        setContentView(R.layout.sk_support_page)
        val webView = findViewById<WebView>(R.id.sk_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(Page(), "Profile")
        webView.loadUrl(controller.url)
    }

    override fun finish() {
        // isFinishing is false only on the first call, so a later call (for example the page's
        // onClose after back) does not call onClose again.
        if (!isFinishing) controller.onClose()
        super.finish()
    }

    /** What the page's script calls; it runs on a web view thread. */
    inner class Page {
        /**
         * Posts finish to the UI thread, because activity calls must not run on the web view
         * thread.
         */
        @JavascriptInterface
        fun onClose() = runOnUiThread { finish() }
    }
}
