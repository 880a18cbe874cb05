// Not a stand-in itself: the load and show that the MAX and AdMob fullscreen stand-ins share, and the ad on screen.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.gms.ads.AdActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public final class FullscreenPlaceholder {
    /** How long a rewarded placeholder plays before it grants its reward. */
    public static final long REWARD_AFTER_MS = 5000;

    /** The ad on screen, read by the placeholder activity; null while none is. */
    public static volatile FullscreenPlaceholder showing;

    public final String adUnitId;
    public final boolean rewarded;
    /** "max" or "admob": whose units it serves, and what it records. */
    public final String network;
    private final Handler main = new Handler(Looper.getMainLooper());
    public MaxAdListener listener;
    public MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public FullscreenPlaceholder(String adUnitId, boolean rewarded) {
        this(adUnitId, rewarded, "max");
    }

    public FullscreenPlaceholder(String adUnitId, boolean rewarded, String network) {
        this.adUnitId = adUnitId;
        this.rewarded = rewarded;
        this.network = network;
    }

    public boolean isReady() { return ad != null; }

    public MaxAd ad() { return ad; }

    /** Answers on the main thread with the unit's placeholder, or no fill. */
    public void load() {
        Received.add(network + " " + kind() + " load " + adUnitId);
        // The answer is posted, so a listener set after load but before the main thread runs this
        // still gets it; a null listener drops the answer and leaves the ad not ready.
        main.post(() -> {
            AdPlaceholders.Placeholder p = placeholder();
            if (listener == null) return;
            if (p == null) {
                listener.onAdLoadFailed(adUnitId, AdPlaceholders.noFill(adUnitId));
            } else {
                ad = AdPlaceholders.maxAd(adUnitId, p, null);
                listener.onAdLoaded(ad);
            }
        });
    }

    /** Opens the placeholder screen over the activity; an ad shows once. */
    public void show(String placement, Activity activity) {
        MaxAd loaded = ad;
        if (loaded == null || showing != null) {
            if (listener != null) listener.onAdDisplayFailed(loaded, new MaxError() {
                @Override public int getCode() { return -23; }
                @Override public String getMessage() { return "Not ready or another ad is showing"; }
            });
            return;
        }
        Received.add(network + " " + kind() + " show " + adUnitId + (placement == null ? "" : " " + placement));
        // Rebuilt so that getPlacement gives the placement passed to this show.
        ad = AdPlaceholders.maxAd(adUnitId, placeholder(), placement);
        showing = this;
        activity.startActivity(new Intent(activity, network.equals("admob") ? AdActivity.class : AppLovinFullscreenActivity.class));
    }

    /** The screen is up: display and revenue are reported. */
    public void onScreenShown() {
        listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }

    /** The ad's link was followed: the click is reported and the link opens in the browser. */
    public void click(Activity activity) {
        listener.onAdClicked(ad);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/ads/" + adUnitId)));
    }

    public void grantReward() {
        ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
            @Override public String getLabel() { return "coins"; }
            @Override public int getAmount() { return 1; }
        });
    }

    public void onScreenClosed() {
        MaxAd closed = ad;
        // Cleared before onAdHidden so that a listener that loads and shows again from it is not
        // refused as another ad showing.
        showing = null;
        ad = null;
        listener.onAdHidden(closed);
    }

    private AdPlaceholders.Placeholder placeholder() {
        return network.equals("admob") ? AdPlaceholders.getAdMob(adUnitId) : AdPlaceholders.get(adUnitId);
    }

    private String kind() { return rewarded ? "rewarded" : "interstitial"; }
}
