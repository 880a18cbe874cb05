/*
 * Base for one MAX ad unit's loader. It keeps the unit id and loader context and implements every
 * MaxAdListener callback, so a subclass only creates the ad in initialize, registers itself as
 * listener, and implements loading, showing and the listener setters. Each callback writes a debug
 * line through LogHelper under the subclass's tag, then forwards the same arguments to the
 * context's current listener.
 */
package pellevan.saykit.core;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A loader of one AppLovin MAX ad unit. Subclasses create the ad in initialize and set the loader
 * as its listener; every callback is logged under the loader's tag and handed on to the context's
 * listener.
 */
public abstract class MaxAdLoader implements MaxAdListener {
    public final String adUnitId;
    public final AdLoaderContext context;

    protected MaxAdLoader(final String adUnitId, final AdLoaderContext context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public abstract void initialize(String adUnitId);

    public abstract void setLocalExtra(String key, Object value);

    public abstract String getTag();

    public abstract boolean isInitialized();

    public abstract boolean isReady();

    public abstract void load();

    public abstract void setRevenueListener(Function1<? super MaxAd, Unit> listener);

    public abstract void setExpirationListener(Function2<? super MaxAd, ? super MaxAd, Unit> listener);

    public abstract void setExtraParameter(String key, String value);

    public abstract void showAd(Activity activity, String placement);

    /**
     * The line carries this loader's adUnitId field followed by the details, for example the
     * network name on load, or the error's code and message on a failure.
     */
    private void log(final String callback, final String details) {
        LogHelper.logDebug(context.getLogger(), getTag(), callback, adUnitId + " " + details);
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Logging comes before forwarding, so the line is written even if the listener throws.
        log("onAdLoaded", ad.getNetworkName());
        context.getListener().onAdLoaded(ad);
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        log("onAdLoadFailed", error.getCode() + " " + error.getMessage());
        context.getListener().onAdLoadFailed(adUnitId, error);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        log("onAdDisplayed", ad.getPlacement());
        context.getListener().onAdDisplayed(ad);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        log("onAdDisplayFailed", error.getCode() + " " + error.getMessage());
        context.getListener().onAdDisplayFailed(ad, error);
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        log("onAdHidden", ad.getPlacement());
        context.getListener().onAdHidden(ad);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        log("onAdClicked", ad.getPlacement());
        context.getListener().onAdClicked(ad);
    }
}
