// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdViewBinder of the AppLovin MAX ad SDK: the layout of a native ad and the ids of its parts.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    final int layoutResourceId;
    final int titleTextViewId;
    final int advertiserTextViewId;
    final int bodyTextViewId;

    private MaxNativeAdViewBinder(Builder builder) {
        layoutResourceId = builder.layoutResourceId;
        titleTextViewId = builder.titleTextViewId;
        advertiserTextViewId = builder.advertiserTextViewId;
        bodyTextViewId = builder.bodyTextViewId;
    }

    public static final class Builder {
        private final int layoutResourceId;
        private int titleTextViewId;
        private int advertiserTextViewId;
        private int bodyTextViewId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }

        public Builder setAdvertiserTextViewId(int id) { advertiserTextViewId = id; return this; }

        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }

        /**
         * This setter and the next three ignore the id in this stub, so no button, icon, options
         * or media part is ever filled, while MAX binds each of them.
         */
        public Builder setCallToActionButtonId(int id) { return this; }

        public Builder setIconImageViewId(int id) { return this; }

        public Builder setOptionsContentViewGroupId(int id) { return this; }

        public Builder setMediaContentViewGroupId(int id) { return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
