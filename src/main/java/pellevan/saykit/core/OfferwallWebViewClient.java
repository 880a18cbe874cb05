/*
 * Connects WebView page events to the offerwall activity's view model. A finished page marks the
 * state as loaded unless an error was already recorded. A resource error passes its trimmed
 * description to the view model's onLoadError. Because both callbacks write the same state, a page
 * that fails and then finishes keeps the error state.
 */
package pellevan.saykit.core;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pellevan.saykit.feature.offerwall.OfferwallActivity;
import pellevan.shared.util.StringKt;

public final class OfferwallWebViewClient extends WebViewClient {
    public final OfferwallActivity activity;

    public OfferwallWebViewClient(OfferwallActivity offerwallActivity) {
        this.activity = offerwallActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The view model is looked up on each callback rather than stored, so the activity must
        // still be alive.
        OfferwallViewModel viewModel = OfferwallActivity.getViewModel(this.activity);
        // An error state stays as it was; a finished page in any other state moves the state
        // to loaded.
        if (!(viewModel.state.getValue() instanceof ErrorState)) {
            viewModel.logger.debug("[OfferwallViewModel][loadSuccess]");
            viewModel.state.setValue(new LoadedState());
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // onReceivedError fires for a failing resource, which is not always the main page, and
        // each such error goes to onLoadError.
        String str;
        OfferwallActivity offerwallActivity = this.activity;
        CharSequence description = webResourceError.getDescription();
        if (description != null) {
            str = description.toString();
        } else {
            str = null;
        }
        // A null or blank description becomes null; for example, "  net::ERR_FAILED " becomes
        // "net::ERR_FAILED".
        OfferwallActivity.getViewModel(offerwallActivity).onLoadError(StringKt.getTrimOrNullIfBlank(str));
    }
}
