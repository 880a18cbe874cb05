/*
 * Wraps an AppLovin MAX interstitial ad behind the loader interface. initialize creates the ad
 * once and registers this loader as its listener, and the later calls forward to that ad. Until
 * initialize runs the ad field is null, so setters, load and show do nothing and isReady reports
 * false.
 */
package pellevan.saykit.core;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MaxInterstitialLoader extends MaxAdLoader {
    public MaxInterstitialAd interstitialAd;
    public boolean initialized;
    public final String tag;

    public MaxInterstitialLoader(final String s, final AdLoaderContext context) {
        super(s, context);
        this.tag = "MaxInterstitialLoader";
    }

    @Override
    public final void initialize(final String s) {
        // Repeated initialize calls are ignored, even with a different ad unit id, so the first id
        // sticks.
        if (this.initialized) {
            return;
        }
        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(s);
        // The MaxAdLoader base must implement the MAX listener interface for this call, so the
        // ad's load and display callbacks reach this object.
        interstitialAd.setListener(this);
        this.interstitialAd = interstitialAd;
        this.initialized = true;
    }

    @Override
    public final void setLocalExtra(final String s, final Object o) {
        // Local extras set before initialize are dropped, not queued.
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setLocalExtraParameter(s, o);
        }
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public final boolean isReady() {
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        // Short-circuits to false before initialize; after that the SDK decides readiness.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public final void load() {
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public final void setRevenueListener(final Function1 function1) {
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            // Adapts the SDK revenue callback to the Kotlin function, handing it the paid MaxAd.
            interstitialAd.setRevenueListener(ad -> notifyRevenuePaid(function1, ad));
        }
    }

    public static final void notifyRevenuePaid(final Function1 function1, final MaxAd ad) {
        function1.invoke(ad);
    }

    @Override
    public final void setExpirationListener(final Function2 function2) {
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            // The callback receives the expired ad first and its reloaded replacement second.
            interstitialAd.setExpirationListener((expiredAd, reloadedAd) -> notifyAdExpired(function2, expiredAd, reloadedAd));
        }
    }

    public static final void notifyAdExpired(final Function2 function2, final MaxAd expiredAd, final MaxAd reloadedAd) {
        function2.invoke(expiredAd, reloadedAd);
    }

    @Override
    public final void setExtraParameter(final String s, final String s2) {
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setExtraParameter(s, s2);
        }
    }

    @Override
    public final void showAd(final Activity activity, final String s) {
        final MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            // Passes the placement string, null custom data and the activity to the SDK.
            interstitialAd.showAd(s, null, activity);
        }
    }
}
