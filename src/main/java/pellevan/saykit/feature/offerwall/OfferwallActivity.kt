/*
 * Hosts the offerwall page and routes its bridge calls: WebBridge sends store links to openStore,
 * close to the view model and rewards to viewModel::onReward. Three collectors, all in
 * lifecycleScope, then do the rest: one finishes the screen on close events, one passes reward
 * messages to the offerwall manager, and one switches between the web view and the error text
 * according to the state. finish clears offerwallShown so the manager can open the screen again.
 */
package pellevan.saykit.feature.offerwall

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.CloseCallback
import pellevan.saykit.core.ErrorState
import pellevan.saykit.core.FinishOnCloseCollector
import pellevan.saykit.core.OfferwallRewardFilter
import pellevan.saykit.core.OfferwallViewModel
import pellevan.saykit.core.OfferwallViewModelFactory
import pellevan.saykit.core.OfferwallWebViewClient
import pellevan.saykit.core.OpenStoreReference
import pellevan.saykit.core.RewardEvent
import pellevan.saykit.core.WebBridge

/**
 * The offerwall: the server's page in a web view. The page calls Offerwall.onReward(json),
 * Offerwall.onOpenStore(url) and Offerwall.onClose(); rewards go to the game, close finishes the
 * screen. A page that fails to load shows its error instead.
 */
class OfferwallActivity : ComponentActivity() {
    /**
     * viewModels keeps one view model across configuration changes; the factory runs only when
     * none exists yet.
     */
    private val viewModel: OfferwallViewModel by viewModels { OfferwallViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sk_offerwall)
        val webView = findViewById<WebView>(R.id.sk_web_view)!!
        val error = findViewById<TextView>(R.id.sk_error_message)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = OfferwallWebViewClient(this)
        // Offerwall is the name under which the page's script finds the bridge.
        webView.addJavascriptInterface(WebBridge(OpenStoreReference(this), CloseCallback(viewModel), viewModel::onReward), "Offerwall")
        val manager = AppDependencies.offerwallManager.value
        lifecycleScope.launch { viewModel.closeEvents.collect(FinishOnCloseCollector(this@OfferwallActivity)) }
        lifecycleScope.launch {
            // Only messages that pass the filter reach the manager, and the cast requires each of
            // them to be a RewardEvent.
            viewModel.pageMessages.collect(OfferwallRewardFilter(FlowCollector { manager.notifyRewardReceived((it as RewardEvent).json) }))
        }
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                webView.visibility = if (state is ErrorState) View.GONE else View.VISIBLE
                error.visibility = if (state is ErrorState) View.VISIBLE else View.GONE
                // A null message falls back to the general error string.
                if (state is ErrorState) error.text = state.message ?: getString(R.string.sk_general_error_message)
            }
        }
        webView.loadUrl(viewModel.url)
    }

    /** Opens a link of the page (a store page) outside the offerwall. */
    fun openStore(link: String) = runOnUiThread {
        // The call is wrapped in runOnUiThread, so bridge threads can call it. If no app can open
        // the link, the failure is logged with the link and the offerwall stays open.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            AppDependencies.logger.value.errorWithThrowable("[OfferwallActivity][openStore] $link", e)
        }
    }

    override fun finish() {
        super.finish()
        // the next showOfferwall opens it again
        AppDependencies.offerwallManager.value.offerwallShown = false
    }

    companion object {
        /**
         * Hands out the private view model, as a static method, to code that holds only the
         * activity.
         */
        @JvmStatic
        fun getViewModel(activity: OfferwallActivity): OfferwallViewModel = activity.viewModel
    }
}
