/*
 * Looks up the child views of an inflated SDK screen layout lazily. The constructor keeps the root
 * view and wraps one lookup per child in a Kotlin Lazy, so each findViewById runs only on the
 * first getValue and its result is reused afterwards. The static find methods are those lookups,
 * each searching under the root view by an sk_ resource id.
 */
package pellevan.saykit.core;

import android.view.View;
import android.webkit.WebView;

import kotlin.Lazy;
import kotlin.LazyKt;

import pellevan.saykit.R;

public final class SdkLayoutViews {
    /**
     * Root of the layout; every lookup searches its hierarchy, and findViewById returns null for
     * an id it does not contain.
     */
    public final View view;
    public final Lazy cutoutView;
    public final Lazy closeButton;
    public final Lazy retryButton;
    public final Lazy webView;
    public final Lazy webProgress;
    public final Lazy errorGroup;
    public final Lazy screenProgress;
    public final Lazy content;

    public SdkLayoutViews(View view) {
        this.view = view;
        // LazyKt.lazy is synchronized, so each lookup runs at most once even when first read from
        // several threads, and its result is kept even when it is null.
        this.cutoutView = LazyKt.lazy(() -> findCutoutView(this));
        this.closeButton = LazyKt.lazy(() -> findCloseButton(this));
        this.retryButton = LazyKt.lazy(() -> findRetryButton(this));
        this.webView = LazyKt.lazy(() -> findWebView(this));
        this.webProgress = LazyKt.lazy(() -> findWebProgress(this));
        this.errorGroup = LazyKt.lazy(() -> findErrorGroup(this));
        this.screenProgress = LazyKt.lazy(() -> findScreenProgress(this));
        this.content = LazyKt.lazy(() -> findContent(this));
    }

    public static final View findCutoutView(SdkLayoutViews sdkLayoutViews) {
        return sdkLayoutViews.view.findViewById(R.id.sk_cutout);
    }

    public static final View findCloseButton(SdkLayoutViews sdkLayoutViews) {
        return sdkLayoutViews.view.findViewById(R.id.sk_close_button);
    }

    public static final View findRetryButton(SdkLayoutViews sdkLayoutViews) {
        return sdkLayoutViews.view.findViewById(R.id.sk_retry_button);
    }

    public static final WebView findWebView(SdkLayoutViews sdkLayoutViews) {
        // The cast throws ClassCastException if sk_web_view is some other view type; a missing id
        // gives null, which casts without error.
        return (WebView) sdkLayoutViews.view.findViewById(R.id.sk_web_view);
    }

    public static final View findWebProgress(SdkLayoutViews sdkLayoutViews) {
        return sdkLayoutViews.view.findViewById(R.id.sk_web_progress);
    }

    public static final View findErrorGroup(SdkLayoutViews sdkLayoutViews) {
        return sdkLayoutViews.view.findViewById(R.id.sk_error_group);
    }

    public static final View findScreenProgress(SdkLayoutViews sdkLayoutViews) {
        return sdkLayoutViews.view.findViewById(R.id.sk_screen_progress);
    }

    public static final View findContent(SdkLayoutViews sdkLayoutViews) {
        return sdkLayoutViews.view.findViewById(R.id.sk_content);
    }
}
