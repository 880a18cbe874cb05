// Stand-in for com.google.android.gms.ads.nativead.NativeAdView of Google's AdMob SDK: shows a native ad's texts in a plain placeholder.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Replaces its children with one label, while the SDK keeps the app's own asset views and only
     * binds the ad to them.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(ad.headline + " (" + ad.advertiser + ")");
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        if (nativeAd != null) nativeAd.destroy();
        removeAllViews();
    }
}
