// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView of the AppLovin MAX ad SDK: the binder's layout, filled with a loaded ad's texts.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /** Shows the ad's texts in the parts the binder names. */
    void render(String title, String advertiser, String body) {
        setText(binder.titleTextViewId, title);
        setText(binder.advertiserTextViewId, advertiser);
        setText(binder.bodyTextViewId, body);
    }

    private void setText(int id, String text) {
        TextView view = id != 0 ? findViewById(id) : null;
        if (view != null) view.setText(text);
    }
}
