/*
 * Checks under Robolectric, on a real WebView, that WebViewHelper replaces the client the app set
 * before the helper existed with a WebChromeClientWrapper around it. It also checks that a later
 * setWebChromeClient call leaves that wrapper in place.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelperTest {

    @Test
    public void chromeClientWrapsTheAppsClientOnce() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebChromeClient appClient = new WebChromeClient();
        webView.setWebChromeClient(appClient);
        WebViewHelper helper = new WebViewHelper(webView);

        helper.setWebChromeClient(new WebChromeClient());
        WebChromeClient wrapper = webView.getWebChromeClient();
        // The final assertSame depends on this second call: installing a new wrapper here would
        // fail it.
        helper.setWebChromeClient(new WebChromeClient());

        assertTrue(wrapper instanceof WebChromeClientWrapper);
        // The wrapper holds the client set before the helper was made, not either client passed to
        // the helper.
        assertSame(appClient, ((WebChromeClientWrapper) wrapper).getAppClient());
        assertSame(wrapper, webView.getWebChromeClient());
    }
}
