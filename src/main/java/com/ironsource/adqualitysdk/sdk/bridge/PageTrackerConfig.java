/*
 * Turns JavaScript on for a web view and, when cross-origin ads are restricted, turns off file-URL
 * access across origins. apply first checks the view's current URL. With a target origin set and a
 * URL known, settings change only when isTargetOrigin places the URL inside that origin, by a
 * prefix match plus a boundary check.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings a tracked web view needs: scripts on, so that the bridge works, and, when
 * cross-origin ads are restricted, no file access across origins. They apply to pages of the
 * target origin, or to every page when none is set.
 */
final class PageTrackerConfig {
    private final String targetOrigin;
    private final boolean restrictCrossOriginAds;

    PageTrackerConfig(String targetOrigin, boolean restrictCrossOriginAds) {
        this.targetOrigin = targetOrigin;
        this.restrictCrossOriginAds = restrictCrossOriginAds;
    }

    void apply(WebView view) {
        String url = view.getUrl();
        // An empty or absent target origin, or a view with no URL yet, falls through, so the
        // settings are applied.
        if (targetOrigin != null && !targetOrigin.isEmpty() && url != null && !isTargetOrigin(url)) {
            return;
        }
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        if (restrictCrossOriginAds) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    private boolean isTargetOrigin(String url) {
        if (!url.startsWith(targetOrigin)) {
            return false;
        }
        if (url.length() == targetOrigin.length() || targetOrigin.endsWith("/")) {
            return true;
        }
        char next = url.charAt(targetOrigin.length());
        return next == '/' || next == '?' || next == '#';
    }
}
